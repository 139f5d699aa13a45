/*
 * Tests three behaviours of BaseActivity. First, after process death every activity restored from
 * saved state finishes in onCreate, and only the first one starts SplashActivity, which depends on
 * the static AtyManager.isToSplashAfterKilled flag. Second, startActivity turns trailing key/value
 * pairs into extras. Third, handleDataList replaces or appends list data and installs the
 * load-more listener only on a refresh.
 */
package com.example.mutapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.example.mutapp.AppTestBase;
import com.example.mutapp.R;
import com.example.mutapp.util.AtyManager;
import com.example.mutapp.view.AutoRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class BaseActivityTest extends AppTestBase {

    // After process death every recreated activity closes; only the first opens the splash screen
    @Test
    public void recreatedActivitiesCloseAndOpenSplashOnce() {
        // Order matters here. The first entry, UserActivity, is the only one expected to start the
        // splash screen.
        List<Class<? extends Activity>> all = Arrays.asList(UserActivity.class, WebViewActivity.class,
                MainActivity.class, SplashActivity.class, ActivityListActivity.class, AttachPictureActivity.class,
                CollectListActivity.class, CustomServiceActivity.class, FeedbackActivity.class, FindPwdActivity.class,
                LoginActivity.class, MarketDetailActivity.class, ModifyNameActivity.class, ModifyPhoneActivity.class,
                ModifyPwdActivity.class, NoticeListActivity.class, ProductDetailActivity.class, SettingsActivity.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AtyManager.isToSplashAfterKilled = false;  // a new process
        try {
            for (Class<? extends Activity> cls : all) {
                // As on a device, an activity finished in onCreate goes straight to onDestroy.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).create(new Bundle());
                // A non-null Bundle passed to create() makes this a restore after process death,
                // and every listed class must finish.
                assertTrue(cls.getSimpleName(), controller.get().isFinishing());
                Intent next = app.getNextStartedActivity();
                // The first restore sets the flag, so every later one starts nothing.
                // getNextStartedActivity consumes the intent, so each pass sees only its own
                // start.
                if (cls == all.get(0)) {
                    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
                } else {
                    assertNull(cls.getSimpleName(), next);
                }
                // Destroying each controller completes the lifecycle before the next class is
                // built.
                controller.destroy();
            }
        } finally {
            // The flag is static, so it is cleared here even when an assertion fails. Otherwise it
            // would carry into later tests in the same JVM.
            AtyManager.isToSplashAfterKilled = false;
        }
    }

    // Key/value pairs become extras; an odd count starts nothing
    @Test
    public void startActivityNeedsKeyValuePairs() {
        BaseActivity screen = launch(WebViewActivity.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Three values after the class form an odd count, so no intent is started.
        screen.startActivity(AttachPictureActivity.class, "url", "http://x/a.png", "n");
        assertNull(app.getNextStartedActivity());
        // With four values, "url" maps to a String extra and "n" maps to an int extra of 5.
        screen.startActivity(AttachPictureActivity.class, "url", "http://x/a.png", "n", 5);
        Intent intent = app.getNextStartedActivity();
        assertEquals(AttachPictureActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://x/a.png", intent.getStringExtra("url"));
        assertEquals(5, intent.getIntExtra("n", 0));
    }

    // handleDataList replaces the list on refresh (and installs its load-more listener), else appends
    @Test
    @SuppressWarnings("unchecked")
    public void handleDataListReplacesOnRefreshAndAppendsOtherwise() throws Exception {
        ActivityListActivity screen = launch(ActivityListActivity.class);
        final AutoRecyclerView list = (AutoRecyclerView) screen.findViewById(R.id.rv_activity_list);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        // This is the private list that handleDataList edits in place.
        Field field = ActivityListActivity.class.getDeclaredField("data");
        field.setAccessible(true);
        ArrayList<Object> shown = (ArrayList<Object>) field.get(screen);
        // The copy is taken before any edit, so the subLists below stay fixed while shown changes.
        List<Object> page = new ArrayList<>(shown);
        final int[] loads = {0};

        // With the flags true, false the call refreshes. The five rows become the single row at
        // index 2, and the new listener counts load requests.
        screen.handleDataList(list, shown, page.subList(2, 3), true, false, () -> loads[0]++);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("年终投资策略会报名"), titles(list));

        // This call appends. Its listener fails the test if it is ever installed, which proves the
        // refresh's listener stays in place.
        screen.handleDataList(list, shown, page.subList(0, 1), false, true, () -> fail("append keeps the listener"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("年终投资策略会报名", "新用户注册送研究报告"), titles(list));
        // Both rows are in view, so the listener from the refresh asks for the next page once.
        assertEquals(1, loads[0]);
    }

    private static List<String> titles(AutoRecyclerView list) {
        List<String> out = new ArrayList<>();
        // These are laid-out children rather than adapter positions. That works here because both
        // rows fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)).get(0));
        }
        return out;
    }
}
