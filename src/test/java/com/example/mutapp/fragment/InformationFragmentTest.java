/*
 * Exercises the information tab's calendar panel: the selector that slides it in and out, the
 * start and end date pickers, and the three calendar pages. openInformationTab taps the fifth main
 * tab and takes the fifth fragment. Helpers open the date popups and advance the main looper so
 * animations and date callbacks run before anything is asserted. The second test checks that the
 * end date follows the start whenever the start moves past it, and that an end earlier than the
 * start is refused.
 */
package com.example.mutapp.fragment;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mutapp.App;
import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.activity.MainActivity;
import com.example.mutapp.adapter.CalendarAllAdapter;
import com.example.mutapp.adapter.EconomyDataAdapter;
import com.example.mutapp.adapter.MeetingCalendarAdapter;
import com.example.mutapp.view.AutoRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationFragmentTest extends AppTestBase {

    // Calendar panel: selector animations, date pickers from today, calendar pages
    @Test
    public void calendarPanelSlidesInWithDatePickersAndThreePages() {
        Fragment fragment = openInformationTab();
        View info = fragment.getView();
        ViewGroup selector = (ViewGroup) info.findViewById(R.id.single_ll);
        View calendar = info.findViewById(R.id.calender_ll);
        View news = info.findViewById(R.id.information_ll);
        // The panel starts one screen width to the right, off screen, until the selector brings it
        // in.
        assertEquals(App.SCREEN_WIDTH, calendar.getTranslationX(), 0);

        click(selector.getChildAt(1));
        // The looper is advanced so the slide animation finishes before the position is read.
        animate();
        assertEquals(0, calendar.getTranslationX(), 0);
        assertEquals(View.GONE, news.getVisibility());
        assertTrue(selector.getChildAt(1).isSelected());

        // Both date texts start as today in yyyy-MM-dd, formatted here with the same pattern and
        // locale so the strings compare exactly.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, ((TextView) info.findViewById(R.id.start_dtv)).getText().toString());
        assertEquals(today, ((TextView) info.findViewById(R.id.end_dtv)).getText().toString());
        Calendar now = Calendar.getInstance();
        // Each picker must open at today; the popup is then dismissed, so the next row's click
        // opens a fresh popup for latestPopup to return.
        for (int row : new int[]{R.id.start_date_ll, R.id.end_date_ll}) {
            DatePicker picker = openPicker(info, row);
            assertEquals(now.get(Calendar.YEAR), picker.getYear());
            // Calendar.MONTH counts from 0, as DatePicker.getMonth does, so the two compare
            // without adjustment.
            assertEquals(now.get(Calendar.MONTH), picker.getMonth());
            assertEquals(now.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
            latestPopup().dismiss();
        }

        ViewPager pages = (ViewPager) info.findViewById(R.id.calender_vp);
        TabLayout tabs = (TabLayout) info.findViewById(R.id.calender_tb);
        Class<?>[] adapters = {CalendarAllAdapter.class, MeetingCalendarAdapter.class, EconomyDataAdapter.class};
        String[] titles = {"全部", "会议日历", "经济数据"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            pages.setCurrentItem(i);
            // Idling lets the pager create and attach the selected page before its fragment is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = calendarPage(fragment, i);
            // Each page's type argument equals its position, 0 to 2, which is how calendarPage
            // finds it.
            assertEquals(i, page.getArguments().getInt("type"));
            AutoRecyclerView list = (AutoRecyclerView) page.getView().findViewById(R.id.calendar_arv);
            assertEquals(adapters[i], list.getAdapter().getClass());
        }

        click(selector.getChildAt(0));
        // The news view is visible as soon as the click happens, while the panel reaches its
        // off-screen position only after the animation has run.
        assertEquals(View.VISIBLE, news.getVisibility());
        animate();
        assertEquals(App.SCREEN_WIDTH, calendar.getTranslationX(), 0);
    }

    // An end date earlier than the start is set to the start (InformationFragment.compareDate)
    @Test
    public void endDateIsNeverEarlierThanStart() {
        View info = openInformationTab().getView();
        TextView start = (TextView) info.findViewById(R.id.start_dtv);
        TextView end = (TextView) info.findViewById(R.id.end_dtv);

        // Month 2 is March: picking 2030-03-05 as the start also moves the end, still today and so
        // earlier, up to it, and the popup closes by itself.
        pick(info, R.id.start_date_ll, 2030, 2, 5);
        assertEquals("2030-03-05", start.getText().toString());
        assertEquals("2030-03-05", end.getText().toString());
        assertFalse(latestPopup().isShowing());

        // 2030-03-04 is a day before the start, so the end stays at 2030-03-05.
        pick(info, R.id.end_date_ll, 2030, 2, 4);
        assertEquals("2030-03-05", end.getText().toString());
        // Month 11 is December; an end later than the start is accepted as picked.
        pick(info, R.id.end_date_ll, 2030, 11, 1);
        assertEquals("2030-12-01", end.getText().toString());
        // Moving the start back to 2029-12-31 leaves the later end unchanged.
        pick(info, R.id.start_date_ll, 2029, 11, 31);
        assertEquals("2030-12-01", end.getText().toString());
        // Month 0 is January: a start of 2031-01-02 passes the end of 2030-12-01, so the end is
        // pulled up to the start.
        pick(info, R.id.start_date_ll, 2031, 0, 2);
        assertEquals("2031-01-02", end.getText().toString());
    }

    /**
     * Tab child 4 is the fifth tab; fragment 4 relies on the fragment manager listing the tab
     * fragments in tab order.
     */
    private static Fragment openInformationTab() {
        MainActivity main = launch(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.ll_main_tab)).getChildAt(4));
        return main.getSupportFragmentManager().getFragments().get(4);
    }

    private static DatePicker openPicker(View info, int row) {
        click(info.findViewById(row));
        assertTrue(latestPopup().isShowing());
        // The picker is read from whichever popup was shown last, so each call must open its own
        // popup before any other one appears.
        return (DatePicker) latestPopup().getContentView().findViewById(R.id.date_dp);
    }

    /** Opens the row's date picker and turns it to the date (month from 0). */
    private static void pick(View info, int row, int year, int month, int day) {
        openPicker(info, row).updateDate(year, month, day);
        // Idling runs the callbacks posted by the date change, so the text views show the result
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void animate() {
        // Moves the main looper clock one second ahead, running the animation frames and delayed
        // posts that fall due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static Fragment calendarPage(Fragment info, int pos) {
        for (Fragment f : info.getChildFragmentManager().getFragments()) {
            // Pages are matched by their type argument rather than by their place in the child
            // fragment list.
            if (f instanceof CalendarFragment && f.getArguments().getInt("type") == pos) return f;
        }
        throw new AssertionError("no calendar page " + pos);
    }
}
