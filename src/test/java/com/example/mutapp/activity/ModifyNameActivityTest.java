/*
 * Logs in and opens the name editor from the profile screen. It checks that a blank name is
 * refused. A saved name must then show on the resumed profile screen, on the main screen's user
 * tab, and in the stored user after a fresh login.
 */
package com.example.mutapp.activity;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.util.UserInfo;
import com.example.mutapp.view.SingleSelectLinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ModifyNameActivityTest extends UserTestBase {

    // Modify name
    @Test
    public void emptyNameIsRefusedAndSavedNameShowsInProfileAndUserTab() throws Exception {
        login("13800138000", "123456");
        ActivityController<UserActivity> profile = Robolectric.buildActivity(UserActivity.class).setup();
        click(profile.get().findViewById(R.id.ll_person_name));
        ModifyNameActivity modify = follow(ModifyNameActivity.class);
        // The editor starts with the current name already filled in.
        assertEquals("张明", text(modify, R.id.et_reset_name));
        type(modify, R.id.et_reset_name, "  ");
        tapTitleBar(modify, "保存");
        // A name of only spaces is refused as empty, so the input is trimmed before the check.
        assertEquals("请输入用户名", toast());
        assertFalse(modify.isFinishing());

        type(modify, R.id.et_reset_name, "王五");
        tapTitleBar(modify, "保存");
        waitFor(modify::isFinishing);
        assertEquals("修改成功", toast());
        // The profile is paused and resumed before the check, so the new name must appear by the
        // time it resumes.
        profile.pause().resume();
        assertEquals("王五", text(profile.get(), R.id.tv_person_name));
        MainActivity main = launch(MainActivity.class);
        click(((SingleSelectLinearLayout) main.findViewById(R.id.ll_main_tab)).getChildAt(3));
        assertEquals("王五", text(main, R.id.tv_user_name));
        // Logging in again reads the name back, so the change outlives a new login.
        login("13800138000", "123456");
        assertEquals("王五", UserInfo.name());
    }
}
