/*
 * Tests the phone screen in both of its modes. Opened with the bind extra, it is titled for
 * binding and ignores back. It stores the verified phone, so a later login still shows it bound.
 * Opened without the extra, it is titled for modifying and starts with the current phone. It
 * refuses in a fixed order and closes on back.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.util.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyPhoneActivityTest extends UserTestBase {

    // Bind phone
    @Test
    public void bindModeBlocksBackAndStoresTheVerifiedPhone() throws Exception {
        login("13900139000", "abc123");
        ModifyPhoneActivity bind = launch(ModifyPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneActivity.class).putExtra("bind", ""));
        // The presence of the bind extra alone selects bind mode here.
        assertTrue(titleIs(bind, "绑定手机号"));
        bind.onBackPressed();
        assertFalse(bind.isFinishing());

        // a trailing space is trimmed both when the code is sent and when it is checked
        type(bind, R.id.et_reset_phone, "13700137000 ");
        click(bind.findViewById(R.id.tv_reset_code));
        waitFor(() -> "发送成功".equals(toast()));
        advance(1000);
        // As on the find-password screen, the countdown reads 59 seconds one second after sending.
        assertEquals("59秒后重发", ((TextView) bind.findViewById(R.id.tv_reset_code)).getText().toString());
        type(bind, R.id.et_reset_code, sentCode(bind));
        tapTitleBar(bind, "确定");
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("13700137000", UserInfo.phone());
        assertTrue(UserInfo.isBind());
        login("13900139000", "abc123");
        assertTrue(UserInfo.isBind());
        assertEquals("13700137000", UserInfo.phone());
    }

    @Test
    public void modifyPhoneChecksRunInOrderAndBackCloses() throws Exception {
        login("13800138000", "123456");
        ModifyPhoneActivity modify = launch(ModifyPhoneActivity.class);
        assertTrue(titleIs(modify, "修改手机号"));
        assertEquals("13800138000", text(modify, R.id.et_reset_phone));
        View code = modify.findViewById(R.id.tv_reset_code);
        type(modify, R.id.et_reset_phone, "");
        tapTitleBar(modify, "确定");
        assertEquals("请输入手机号", toast());
        type(modify, R.id.et_reset_phone, "123");
        tapTitleBar(modify, "确定");
        // A three-digit number passes the empty check and the code check comes next, so the phone
        // format is not checked on confirm.
        assertEquals("请输入验证码", toast());
        type(modify, R.id.et_reset_code, "1");
        tapTitleBar(modify, "确定");
        // Confirming with a code typed but none requested is refused with the verify-phone toast.
        assertEquals("请验证手机号", toast());
        click(code);
        // The phone format is checked when a code is requested, and this request is refused.
        waitFor(() -> "请输入正确的手机号".equals(toast()));

        type(modify, R.id.et_reset_phone, "13700137000");
        click(code);
        waitFor(() -> "发送成功".equals(toast()));
        type(modify, R.id.et_reset_phone, "13600136000");
        tapTitleBar(modify, "确定");
        // Confirming with a phone other than the one the code went to is refused before the code
        // is checked.
        assertEquals("手机号不一致", toast());
        type(modify, R.id.et_reset_phone, "13700137000");
        tapTitleBar(modify, "确定");
        assertEquals("验证码不正确", toast());
        // After every refusal the stored phone is unchanged.
        assertEquals("13800138000", UserInfo.phone());
        modify.onBackPressed();
        assertTrue(modify.isFinishing());
    }
}
