/*
 * Drives the find-password screen through the helpers of its test base. The first test requests a
 * verification code and checks the resend countdown. It also checks that a tap during the
 * countdown raises no toast, then resets the password and logs in with the new one. The second
 * test taps reset with each field missing or wrong in turn and checks that each refusal comes in a
 * fixed order.
 */
package com.example.mutapp.activity;

import android.view.View;
import android.widget.TextView;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.util.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class FindPwdActivityTest extends UserTestBase {

    // Find password
    @Test
    public void codeCountsDownThenResetPasswordLogsIn() throws Exception {
        FindPwdActivity find = launch(FindPwdActivity.class);
        TextView codeButton = (TextView) find.findViewById(R.id.tv_find_code);
        type(find, R.id.et_find_phone, "13800138000");
        click(codeButton);
        // The code request is asynchronous, so the test waits for the sent toast before reading
        // the code that was sent.
        waitFor(() -> "验证码已发送".equals(toast()));
        String code = sentCode(find);
        advance(1000);
        // One second after sending, the label reads 59 seconds to resend, so the countdown starts
        // from 60.
        assertEquals("59秒后重发", codeButton.getText().toString());
        // Clearing the toast record lets the null check below see only what the second tap
        // produces.
        ShadowToast.reset();
        click(codeButton);
        pass(300);
        assertNull(toast());
        // 59 more seconds bring the total to 60, and the button label returns to its request-code
        // text.
        advance(59000);
        assertEquals("获取验证码", codeButton.getText().toString());

        type(find, R.id.et_find_code, code);
        type(find, R.id.et_find_pwd, "654321");
        click(find.findViewById(R.id.tv_find_reset));
        waitFor(find::isFinishing);
        assertEquals("找回密码成功", toast());
        login("13800138000", "654321");
        assertEquals("1", UserInfo.uid());
    }

    @Test
    public void resetChecksRunInOrder() throws Exception {
        FindPwdActivity find = launch(FindPwdActivity.class);
        View reset = find.findViewById(R.id.tv_find_reset);
        click(reset);
        assertEquals("请输入手机号", toast());
        type(find, R.id.et_find_phone, "13700137000");
        click(reset);
        // With no code sent for this number, reset is refused with the verify-phone toast;
        // requesting a code for an unregistered number leaves it refused.
        assertEquals("请验证手机号", toast());
        click(find.findViewById(R.id.tv_find_code));
        waitFor(() -> "该手机号未注册".equals(toast()));
        click(reset);
        assertEquals("请验证手机号", toast());

        type(find, R.id.et_find_phone, "13800138000");
        click(find.findViewById(R.id.tv_find_code));
        waitFor(() -> "验证码已发送".equals(toast()));
        click(reset);
        assertEquals("请输入验证码", toast());
        type(find, R.id.et_find_code, "1");
        // Changing the phone after a code was sent for another number is refused as a mismatch,
        // before the password is checked.
        type(find, R.id.et_find_phone, "13900139000");
        click(reset);
        assertEquals("手机输入不一致", toast());
        type(find, R.id.et_find_phone, "13800138000");
        click(reset);
        assertEquals("请输入密码", toast());
        type(find, R.id.et_find_pwd, "654321");
        click(reset);
        assertEquals("验证码输入不正确", toast());
        // Letting time pass after the wrong-code refusal shows the screen stays open.
        pass(300);
        assertFalse(find.isFinishing());
    }
}
