/*
 * Launches the splash screen and checks that it sets the app-wide screen width and context. It
 * checks that the main screen opens only once 2500 ms have passed. The main screen must start with
 * five tabs, the first selected, the home pager shown and the unread marker gone.
 */
package com.example.mutapp.activity;

import android.view.View;

import com.example.mutapp.App;
import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.view.SingleSelectLinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {

    @Test
    public void splashOpensMainWithFiveTabsAfterTwoAndAHalfSeconds() throws Exception {
        final SplashActivity splash = launch(SplashActivity.class);
        assertTrue(App.SCREEN_WIDTH > 0);
        assertTrue(App.CONTEXT != null);

        // At 2400 ms no activity has started yet; 100 ms more reaches the 2500 ms delay.
        advance(2400);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        advance(100);
        assertTrue(splash.isFinishing());

        MainActivity main = follow(MainActivity.class);
        SingleSelectLinearLayout tabs = (SingleSelectLinearLayout) main.findViewById(R.id.ll_main_tab);
        assertEquals(5, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(main.findViewById(R.id.view_pager_home).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.unread_iv).getVisibility());
    }
}
