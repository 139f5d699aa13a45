/*
 * Login screen: checks that phone and password are filled in and sends them to the login endpoint.
 * On success it parses the reply into a LoginBackBean, copies its fields into UserInfo, binds the
 * push alias to the user id and posts events so other screens refresh their avatar and banner. If
 * the account has no bound phone, it also opens ModifyPhoneActivity before closing. Stored user
 * data is cleared when the screen initialises its data.
 */
package com.example.mutapp.activity;

import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mutapp.R;
import com.example.mutapp.bean.LoginBackBean;
import com.example.mutapp.constant.Api;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;
import com.igexin.sdk.PushManager;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_login_name)
    EditText etName;
    @BindView(R.id.et_login_pwd)
    EditText etPwd;
    /**
     * Parsed login reply; set in onSuccess before saveData, which reads it.
     */
    private LoginBackBean bean;

    @Override
    protected boolean useTitleBar() {
        return false;
    }

    @Override
    protected void initData() {
        // Stored user data is cleared as this screen sets up, before a new login saves its values.
        UserInfo.clear();
    }

    @Override
    protected void initWidgets() {
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_login_forget, R.id.tv_login_apply, R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_forget:
                startActivity(FindPwdActivity.class);
                break;
            case R.id.tv_login_apply:
                // Registration is not done in the app; the dialog only tells the user to contact
                // an administrator.
                new AlertDialog.Builder(this)
                        .setTitle("示例平台")
                        .setMessage("请联系管理员注册")
                        .setPositiveButton("确定", null)
                        .show();
                break;
            case R.id.tv_login:
                login();
                break;
        }
    }

    //登录
    private void login() {
        String phone = etName.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (phone.isEmpty()) {
            showToast("请输入手机号");
        } else if (pwd.isEmpty()) {
            showToast("请输入密码");
        } else {
            showLoadingDialog();
            String url = String.format(Api.LOGIN, Uri.encode(phone), Uri.encode(pwd));
            httpGet(url, new HttpUtil.NetCallBack() {
                @Override
                public void onSuccess(String result) {
                    dismissLoadingDialog();
                    bean = parseObject(result, LoginBackBean.class);
                    // saveData must run before bindAlias, which reads the user id back through
                    // UserInfo.uid().
                    saveData();
                    //个推绑定用户别名
                    PushManager.getInstance().bindAlias(LoginActivity.this, UserInfo.uid());
                    // is_bind "0" means no bound phone, so ModifyPhoneActivity is opened with a
                    // "bind" extra; finish() still runs below, so this screen closes behind it.
                    if(bean.getData().getIs_bind().contentEquals("0")){
                        startActivity(ModifyPhoneActivity.class,"bind","");
                    }
                    postEvent(new EventMsg(EventMsg.REFRESH_AVATAR));
                    postEvent(new EventMsg(EventMsg.UPDATE_BANNER));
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

    //保存用户信息
    private void saveData() {
        UserInfo.orderOpen(bean.getData().getOrder_open());
        UserInfo.riskOpen(bean.getData().getRisk_open());
        UserInfo.newestOpen(bean.getData().getNewest_open());
        UserInfo.name(bean.getData().getNickname());
        UserInfo.phone(bean.getData().getBeifen_phone());
        // The reply gives a path, so the avatar URL is built by prefixing Api.DOMAIN.
        UserInfo.avatar(Api.DOMAIN + bean.getData().getHeadsmall());
        UserInfo.token(bean.getData().getKey());
        UserInfo.uid(bean.getData().getUid());
        UserInfo.account(bean.getData().getBackup_phone());
        // Stored as a boolean: only the string "1" counts as bound, so "0" or any other value
        // gives false.
        UserInfo.isBind(bean.getData().getIs_bind().contentEquals("1"));
        UserInfo.expired(bean.getData().getDatatime());
    }
}
