/*
 * Drives the user tab of MainActivity through a logged-out pass and then a logged-in pass. Logged
 * out, every row in loginOnly must lead to LoginActivity. After logging in through that screen,
 * the name and avatar must change and each row in rows must open its own screen. Last, an
 * order_read flag written straight to SPUtil must show the unread dots, and tapping the order row
 * must clear them.
 */
package com.example.mutapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.activity.CollectListActivity;
import com.example.mutapp.activity.CustomServiceActivity;
import com.example.mutapp.activity.FeedbackActivity;
import com.example.mutapp.activity.LoginActivity;
import com.example.mutapp.activity.MainActivity;
import com.example.mutapp.activity.NoticeListActivity;
import com.example.mutapp.activity.SettingsActivity;
import com.example.mutapp.activity.UserActivity;
import com.example.mutapp.util.SPUtil;
import com.example.mutapp.view.SingleSelectLinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserFragmentTest extends UserTestBase {

    // User tab
    @Test
    public void userTabShowsTheUserAndOpensNoticeListsClearingTheirDots() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Index 3 is taken to be the user tab, so reordering the bar's children breaks this test.
        click(((SingleSelectLinearLayout) main.findViewById(R.id.ll_main_tab)).getChildAt(3));
        TextView name = (TextView) main.findViewById(R.id.tv_user_name);
        assertTrue(name.isShown());
        assertEquals("登录/注册", name.getText().toString());
        // ll_user_service is left out here and is only checked after login.
        int[] loginOnly = {R.id.ll_user_person, R.id.ll_user_order, R.id.ll_user_risk,
                R.id.ll_user_collect, R.id.ll_user_feedback, R.id.ll_user_settings};
        for (int id : loginOnly) {
            click(main.findViewById(id));
            assertTrue(starts(started(), LoginActivity.class));
        }

        click(name);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_login_name, "13800138000");
        type(login, R.id.et_login_pwd, "123456");
        click(login.findViewById(R.id.tv_login));
        // The name is read only once LoginActivity is finishing, so the assertion does not race
        // the login.
        waitFor(login::isFinishing);
        assertEquals("张明", name.getText().toString());
        final ImageView avatar = (ImageView) main.findViewById(R.id.iv_user_avatar);
        // The avatar arrives later than the name; the test waits for a bitmap 32 pixels wide
        // rather than checking it at once.
        waitFor(() -> bitmapWidth(avatar) == 32);
        // rows and screens are parallel arrays: rows[i] must start screens[i], so both must be
        // kept in the same order.
        int[] rows = {R.id.ll_user_person, R.id.ll_user_collect, R.id.ll_user_feedback,
                R.id.ll_user_settings, R.id.ll_user_service};
        Class<?>[] screens = {UserActivity.class, CollectListActivity.class, FeedbackActivity.class,
                SettingsActivity.class, CustomServiceActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertTrue(starts(started(), screens[i]));
        }

        SPUtil.setBoolean("order_read", true);
        // Pausing and resuming gives the screen the chance to read the flag that was written
        // directly, before the dots are checked.
        controller.pause().resume();
        View orderDot = main.findViewById(R.id.order_unread_iv);
        View mainDot = main.findViewById(R.id.unread_iv);
        assertEquals(View.VISIBLE, orderDot.getVisibility());
        assertEquals(View.VISIBLE, mainDot.getVisibility());
        click(main.findViewById(R.id.ll_user_order));
        Intent notice = started();
        assertTrue(starts(notice, NoticeListActivity.class));
        assertEquals("订单通知", notice.getStringExtra("title"));
        // The default of -1 makes a missing listType extra fail this check rather than pass as 0.
        assertEquals(0, notice.getIntExtra("listType", -1));
        assertEquals(View.GONE, orderDot.getVisibility());
        assertEquals(View.GONE, mainDot.getVisibility());
        assertFalse(SPUtil.getBoolean("order_read"));
    }
}
