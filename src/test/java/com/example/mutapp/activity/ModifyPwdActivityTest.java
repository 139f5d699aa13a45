/*
 * Checks the change-password screen. A new password containing a plus sign saves, closes the
 * screen and works for the next login. The confirm button refuses in order for a missing current,
 * new or repeated password, then for a mismatch. Only after that does the server reject a wrong
 * current password.
 */
package com.example.mutapp.activity;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.util.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ModifyPwdActivityTest extends UserTestBase {

    // Modify password; a '+' must reach the server as itself, not as a space
    @Test
    public void changedPasswordClosesAndLogsIn() throws Exception {
        login("13800138000", "123456");
        ModifyPwdActivity modify = launch(ModifyPwdActivity.class);
        type(modify, R.id.et_modify_pwd_old, "123456");
        type(modify, R.id.et_modify_pwd_new, "654+321");
        type(modify, R.id.et_modify_pwd_new_again, "654+321");
        tapTitleBar(modify, "确定");
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toast());
        // Logging in with the plus sign shows the password was stored exactly as typed.
        login("13800138000", "654+321");
        assertEquals("1", UserInfo.uid());
    }

    @Test
    public void passwordChecksRunInOrder() throws Exception {
        login("13800138000", "123456");
        ModifyPwdActivity modify = launch(ModifyPwdActivity.class);
        tapTitleBar(modify, "确定");
        assertEquals("请输入当前密码", toast());
        type(modify, R.id.et_modify_pwd_new, "654321");
        type(modify, R.id.et_modify_pwd_new_again, "654321");
        tapTitleBar(modify, "确定");
        // Filling only the new fields is still refused for the current password, so that check
        // comes first.
        assertEquals("请输入当前密码", toast());
        type(modify, R.id.et_modify_pwd_old, "111111");
        type(modify, R.id.et_modify_pwd_new, "");
        tapTitleBar(modify, "确定");
        assertEquals("请输入新密码", toast());
        type(modify, R.id.et_modify_pwd_new, "654321");
        type(modify, R.id.et_modify_pwd_new_again, "");
        tapTitleBar(modify, "确定");
        assertEquals("请确认新密码", toast());
        type(modify, R.id.et_modify_pwd_new_again, "654322");
        tapTitleBar(modify, "确定");
        // The two new entries differ only in their last digit, which is enough to be refused as a
        // mismatch.
        assertEquals("两次密码输入不一致", toast());
        type(modify, R.id.et_modify_pwd_new_again, "654321");
        tapTitleBar(modify, "确定");
        // The wrong current password is reported asynchronously, so the test waits for the toast;
        // the screen stays open.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(modify.isFinishing());
    }
}
