/*
 * Shows the news screen in one of two modes picked by a two-item toggle: an information pager with
 * tabs, and a calendar panel that slides in from the right edge over it. initData registers for
 * bus events before initWidgets wires the toggle, both pagers, the two date pickers and the slide
 * animators. curType records the visible mode so an animation runs only on a real change. The
 * enter animation hides the information layout when it ends, and the exit animation shows it again
 * when it starts. onEvent lets other screens pick an information page.
 */
package com.example.mutapp.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.mutapp.App;
import com.example.mutapp.R;
import com.example.mutapp.adapter.InformationPagerAdapter;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.view.DatePickerPopupWindow;
import com.example.mutapp.view.DrawableTextView;
import com.example.mutapp.view.SingleSelectLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class InformationFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.single_ll)
    SingleSelectLinearLayout singleLl;
    @BindView(R.id.tab_info)
    TabLayout tabInfo;
    @BindView(R.id.vp_info)
    ViewPager vpInfo;
    @BindView(R.id.information_ll)
    LinearLayout informationLl;
    @BindView(R.id.calender_ll)
    LinearLayout calenderLl;
    @BindView(R.id.start_date_ll)
    LinearLayout startDateLl;
    @BindView(R.id.end_date_ll)
    LinearLayout endDateLl;
    @BindView(R.id.start_dtv)
    DrawableTextView startDtv;
    @BindView(R.id.end_dtv)
    DrawableTextView endDtv;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.calender_tb)
    TabLayout calenderTb;
    @BindView(R.id.calender_vp)
    ViewPager calenderVp;

    /**
     * Both animators are created in initWidgets, and setAnimator adds their listeners, so neither
     * may be started before the widgets are set up.
     */
    ObjectAnimator animatorEnter;
    ObjectAnimator animatorExit;

    DatePickerPopupWindow startPopupwindow;
    DatePickerPopupWindow endPopupwindow;
    /**
     * 0 means the information pager is showing and 1 the calendar panel, as exchangeItem uses it.
     */
    int curType = 0;
    /**
     * Supplies both the tab titles and the page count, three, of the calendar pager.
     */
    String[] titleArr = {"全部", "会议日历", "经济数据"};

    @Override
    protected void initData() {
        // Registration lets onEvent receive CHANGE_INFO_FRAGMENT posts, such as those sent by the
        // home screen's shortcuts.
        registerEventBus();
    }


    @Override
    protected int bindLayout() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initWidgets() {
        setTitleBarText("资讯");
        initSingleLL();

        // Both pagers use the child fragment manager, so their pages are nested inside this
        // fragment.
        vpInfo.setAdapter(new InformationPagerAdapter(getChildFragmentManager()));
        tabInfo.setupWithViewPager(vpInfo);

        // 日历面板：日期选择、进出动画和分类页
        initPopupWindows();
        startDateLl.setOnClickListener(this);
        endDateLl.setOnClickListener(this);
        // The panel starts one screen width to the right, which is the enter animator's start
        // value, so the first switch slides it in from the edge.
        calenderLl.setTranslationX(App.SCREEN_WIDTH);
        animatorEnter = ObjectAnimator.ofFloat(calenderLl, "translationX", App.SCREEN_WIDTH, 0);
        animatorExit = ObjectAnimator.ofFloat(calenderLl, "translationX", 0, App.SCREEN_WIDTH);
        // This must follow both animator assignments, because it attaches listeners to them.
        setAnimator();
        calenderVp.setAdapter(new CalendarPagerAdapter(getChildFragmentManager()));
        calenderTb.setupWithViewPager(calenderVp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_date_ll:
                // Each picker is centered over the activity's decor view, which covers the whole
                // window.
                startPopupwindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.end_date_ll:
                endPopupwindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Compares the two labels as numbers by stripping the dashes from the yyyy-MM-dd text, giving
     * an eight-digit yyyyMMdd value. Zero padding makes numeric order match calendar order. When
     * the start is later, the end is moved up to the start, so after either pick the end is never
     * before the start.
     */
    private void compareDate() {
        if (Integer.parseInt(startDtv.getText().toString().replaceAll("-", ""))
                > Integer.parseInt(endDtv.getText().toString().replaceAll("-", ""))) {
            endDtv.setText(startDtv.getText().toString());
        }
    }

    /**
     * Only positions 0 and 1 change the mode; any other position is ignored.
     */
    private void changeItem(int pos) {
        switch (pos) {
            case 0:
                exchangeItem(pos);
                break;
            case 1:
                exchangeItem(pos);
                break;
        }
    }

    private void initPopupWindows() {
        // Both labels start at today's date in the same pattern that formatDate produces and
        // compareDate parses.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);//获取系统时间
        Date curDate = new Date(System.currentTimeMillis());
        startDtv.setText(formatter.format(curDate));
        endDtv.setText(formatter.format(curDate));
        startPopupwindow = new DatePickerPopupWindow(mContext, new DatePickerPopupWindow.OnDialogListener() {

            @Override
            public void onDateChange(int year, int monthOfYear, int dayOfMonth) {
                // The +1 treats the callback's month as zero-based and turns it into the 1–12
                // value that formatDate pads.
                startDtv.setText(formatDate(year, monthOfYear + 1, dayOfMonth));
                compareDate();
            }
        });

        endPopupwindow = new DatePickerPopupWindow(mContext, new DatePickerPopupWindow.OnDialogListener() {
            @Override
            public void onDateChange(int year, int monthOfYear, int dayOfMonth) {
                endDtv.setText(formatDate(year, monthOfYear + 1, dayOfMonth));
                compareDate();
            }
        });
    }

    /**
     * Pads month and day below 10 with a leading zero, so month 3 and day 5 give "-03-05"; values
     * of 10 or more are kept as they are. The fixed width is what lets compareDate compare the
     * labels as integers.
     */
    private String formatDate(int year, int monthOfYear, int dayOfMonth) {
        String month = monthOfYear > 9 ? "" + monthOfYear : "0" + monthOfYear;
        String day = dayOfMonth > 9 ? "" + dayOfMonth : "0" + dayOfMonth;
        return year + "-" + month + "-" + day;
    }

    /**
     * Does nothing when type equals curType, so tapping the active option again does not replay
     * the slide. Type 0 slides the panel out, and any other value slides it in.
     */
    private void exchangeItem(int type) {
        if (curType != type) {
            if (type == 0) {
                animatorExit.start();
            } else {
                animatorEnter.start();
            }
            curType = type;
        }
    }

    /**
     * Selects and blackens the first option at start. On each click, the chosen child turns black
     * and the other white; 1 - pos assumes exactly two children, so pos 0 recolors child 1 and pos
     * 1 recolors child 0.
     */
    private void initSingleLL() {
        singleLl.selectedChildAt(0);
        ((TextView) singleLl.getChildAt(0)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        singleLl.setOnItemClickListener(new SingleSelectLinearLayout.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                singleLl.selectedChildAt(pos);
                ((TextView) singleLl.getChildAt(pos)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
                ((TextView) singleLl.getChildAt(1 - pos)).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                changeItem(pos);
            }
        });
    }

    private void setAnimator() {
        // The information layout is hidden only after the panel fully covers it and shown again as
        // soon as the panel starts leaving, so it is visible behind the panel during both slides.
        animatorEnter.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                informationLl.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorExit.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                informationLl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Creates one CalendarFragment per entry in titleArr and passes the page index as the int
     * argument type.
     */
    class CalendarPagerAdapter extends FragmentPagerAdapter {
        CalendarPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CalendarFragment fragment = new CalendarFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return titleArr.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleArr[position];
        }

        /**
         * The body is empty and super is not called, so pages that scroll out of range are not
         * detached the way the base adapter's destroyItem would detach them.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Reacts only to CHANGE_INFO_FRAGMENT; data is cast to the page index and selected with no
     * smooth scroll. For example, the home analyze shortcut posts 2.
     */
    @Subscribe
    public void onEvent(EventMsg event){
        if(event.type == EventMsg.CHANGE_INFO_FRAGMENT){
            int position = (int) event.data;
            vpInfo.setCurrentItem(position, false);
        }
    }
}
