/*
 * Checks tab switching on the main screen, and the home analyze shortcut that jumps to the
 * information tab at its third page. It also checks the two-press back exit. assertShown checks
 * that exactly one tab is selected and that only the matching fragment is visible.
 */
package com.example.mutapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.fragment.InformationFragment;
import com.example.mutapp.fragment.ProductFragment;
import com.example.mutapp.view.SingleSelectLinearLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    // Tabs, home shortcuts (events 2 and 3), double back to exit
    @Test
    public void tabsShortcutsAndDoubleBackToExit() throws Exception {
        MainActivity main = launch(MainActivity.class);
        SingleSelectLinearLayout tabs = (SingleSelectLinearLayout) main.findViewById(R.id.ll_main_tab);

        click(tabs.getChildAt(2));
        assertShown(main, 2, ProductFragment.class);

        click(tabs.getChildAt(0));
        // The shortcut is tapped from the home tab; it lands on tab 4 with the information pager
        // at page index 2.
        click(main.findViewById(R.id.tv_home_analyze));
        assertShown(main, 4, InformationFragment.class);
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_info)).getCurrentItem());

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // After 2 s the first press counts again; a second press within 2 s leaves.
        pass(2100);
        main.onBackPressed();
        // Two toasts show that the late press counted as a new first press, not as an exit.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * For each tab, its selection must equal i == pos. Each fragment in the manager must have its
     * view shown only when it is an instance of the given class. The message names the failing tab
     * or fragment class.
     */
    private static void assertShown(MainActivity main, int pos, Class<?> shown) {
        SingleSelectLinearLayout tabs = (SingleSelectLinearLayout) main.findViewById(R.id.ll_main_tab);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals("tab " + i, i == pos, tabs.getChildAt(i).isSelected());
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getSimpleName(), shown.isInstance(f), f.getView().isShown());
        }
    }
}
