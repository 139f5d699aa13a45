/*
 * Lets a user change the account password from a form of three fields, sent by the title-bar
 * button. savePwd() checks the fields in order and shows a toast for the first problem it finds.
 * Only when every check passes does it hide the keyboard, show a loading dialog and send one GET
 * request. The request callbacks close the dialog, and the screen closes only on success.
 */
package com.example.mutapp.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.constant.Api;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.et_modify_pwd_old)
    EditText etOld;
    @BindView(R.id.et_modify_pwd_new)
    EditText etNew;
    @BindView(R.id.et_modify_pwd_new_again)
    EditText etAgain;

    @Override
    protected void initWidgets() {
        // Must come after the layout is bound, since it relies on base-class window setup.
        clearWindowBackground();

        setTitleBarRight("确定");
        setTitleBarText("修改密码");
    }

    @Override
    protected void setListeners() {
        setTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePwd();
            }
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_modify_pwd;
    }

    /**
     * All three inputs are trimmed, so a field holding only spaces counts as empty and fails the
     * checks below.
     */
    private void savePwd() {
        String oldPwd = etOld.getText().toString().trim();
        String newPwd = etNew.getText().toString().trim();
        String verifyPwd = etAgain.getText().toString().trim();

        if (oldPwd.isEmpty()) {
            showToast("请输入当前密码");
        } else if (newPwd.isEmpty()) {
            showToast("请输入新密码");
        } else if (verifyPwd.isEmpty()) {
            showToast("请确认新密码");
        } else if (!newPwd.contentEquals(verifyPwd)) {
            showToast("两次密码输入不一致");
        } else {
            hideInputMethod();
            showLoadingDialog();
            // Api.MODIFY_PWD is filled with the uid and then the old, new and repeated passwords,
            // in that order. Each password is passed through Uri.encode so that characters such as
            // '&' or spaces cannot break the query string.
            String url = String.format(
                    Api.MODIFY_PWD,
                    UserInfo.uid(), Uri.encode(oldPwd), Uri.encode(newPwd), Uri.encode(verifyPwd));

            httpGet(url, new HttpUtil.NetCallBack() {
                @Override
                public void onSuccess(String json) {
                    // The dialog is dismissed on both paths; without this it would stay on screen
                    // after a failure.
                    dismissLoadingDialog();
                    showToast("修改成功");
                    finish();
                }

                @Override
                public void onFailure(String reason) {
                    dismissLoadingDialog();
                    showToast(reason);
                }
            });
        }
    }

}
