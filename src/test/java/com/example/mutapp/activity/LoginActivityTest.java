/*
 * Tests the login screen. The first test checks the register dialog and the forgot-password link.
 * It then logs in an account with no bound phone and checks the stored user fields, the push
 * alias, the posted event types and the bind-phone screen that follows. The second test checks the
 * order of refusals, and that a wrong password keeps the screen open. It also checks that a bound
 * account finishes without starting another screen.
 */
package com.example.mutapp.activity;

import android.app.Dialog;
import android.content.Intent;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.util.UserInfo;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends UserTestBase {

    // Login
    @Test
    public void loginStoresUserBindsAliasPostsEventsAndAsksToBindPhone() throws Exception {
        PushManager push = PushManager.getInstance();
        // The alias is removed first, so the later check shows that login set it to the user's
        // uid.
        push.unBindAlias(RuntimeEnvironment.getApplication(), push.getAlias(), false);
        // Events are recorded from here on, so only the events of this login are counted.
        Events events = events();
        LoginActivity login = launch(LoginActivity.class);

        click(login.findViewById(R.id.tv_login_apply));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(viewWithText(dialog.getWindow().getDecorView(), "请联系管理员注册"));
        dialog.dismiss();
        click(login.findViewById(R.id.tv_login_forget));
        assertTrue(starts(started(), FindPwdActivity.class));

        type(login, R.id.et_login_name, "13900139000");
        type(login, R.id.et_login_pwd, "abc123");
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);

        assertEquals("2", UserInfo.uid());
        assertTrue(UserInfo.isLogin());
        assertEquals("李华", UserInfo.name());
        assertEquals("13900139000", UserInfo.account());
        assertEquals("2027-06-30", UserInfo.expired());
        assertEquals("http://www.app-server.example/data/upload/avatar2.png", UserInfo.avatar());
        assertFalse(UserInfo.isBind());
        assertEquals("2", push.getAlias());
        // Login posts event type 0 and then type 1, in that order.
        assertEquals(Arrays.asList(0, 1), events.types);
        Intent bind = started();
        assertTrue(starts(bind, ModifyPhoneActivity.class));
        assertTrue(bind.hasExtra("bind"));
    }

    @Test
    public void loginRefusalsComeInOrderAndABoundUserIsNotAskedToBind() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_pwd, "123456");
        click(login.findViewById(R.id.tv_login));
        // A password alone is still refused for the missing phone, so the phone check runs first.
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_name, "13800138000");
        // A password of only spaces is refused as empty, so the input is trimmed before the check.
        type(login, R.id.et_login_pwd, "  ");
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", toast());

        type(login, R.id.et_login_pwd, "654321");
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.isLogin());

        type(login, R.id.et_login_pwd, "123456");
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        assertTrue(UserInfo.isBind());
        // With the phone already bound, no bind screen is started after login.
        assertNull(started());
    }
}
