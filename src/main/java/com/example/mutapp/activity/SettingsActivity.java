/*
 * Settings screen with three push-notification switches, entries to change the password and phone,
 * cache clearing and logout. Switch states load from UserInfo's stored "1"/"0" strings. Any toggle
 * sends all three current states in one request. Success saves them to UserInfo, and failure
 * resets the switches from the saved values. Logout unbinds the push alias and clears user info,
 * then posts events and closes the screen.
 */
package com.example.mutapp.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mutapp.R;
import com.example.mutapp.constant.Api;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.ImageUtil;
import com.example.mutapp.util.UserInfo;
import com.igexin.sdk.PushManager;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.ll_person_phone)
    LinearLayout llPersonPhone;
    @BindView(R.id.ll_person_pwd)
    LinearLayout llPersonPwd;
    @BindView(R.id.tv_person_logout)
    TextView tvPersonLogout;
    @BindView(R.id.switch_order)
    SwitchCompat switchOrder;
    @BindView(R.id.switch_risk)
    SwitchCompat switchRisk;
    @BindView(R.id.switch_news)
    SwitchCompat switchNews;

    @Override
    protected void initWidgets() {
        clearWindowBackground();
        setTitleBarText("设置");

        // A switch is on only when the stored value is exactly "1", so any other value shows it as
        // off.
        switchOrder.setChecked(UserInfo.orderOpen().equals("1"));
        switchRisk.setChecked(UserInfo.riskOpen().equals("1"));
        switchNews.setChecked(UserInfo.newestOpen().equals("1"));
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_settings;
    }

    @Override
    protected void setListeners() {
        switchOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggled value comes from the callback, and the other two are read live from
                // their switches, so the request always carries the full current set.
                setNotificationOpen(isChecked, switchRisk.isChecked(), switchNews.isChecked());
            }
        });
        switchRisk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotificationOpen(switchOrder.isChecked(), isChecked, switchNews.isChecked());
            }
        });
        switchNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setNotificationOpen(switchOrder.isChecked(), switchRisk.isChecked(), isChecked);
            }
        });
    }

    /**
     * The placeholder words in the template are swapped one after another for the token, the three
     * flags as "1"/"0" and the uid. For example, order=true, risk=false and news=true give
     * ORDER→1, RISK→0 and NEWS→1.
     */
    private void setNotificationOpen(final boolean order, final boolean risk, final boolean news) {
        String url = Api.TURN_ON_NOTIFI
                .replace("KEY", UserInfo.token())
                .replace("ORDER", order ? "1" : "0")
                .replace("UID", UserInfo.uid())
                .replace("RISK", risk ? "1" : "0")
                .replace("NEWS", news ? "1" : "0");

        httpGet(url, new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                // UserInfo is written only after the server accepts the change, so it always holds
                // the last confirmed state.
                UserInfo.orderOpen(order ? "1" : "0");
                UserInfo.riskOpen(risk ? "1" : "0");
                UserInfo.newestOpen(news ? "1" : "0");
            }

            @Override
            public void onFailure(String reason) {
                // Resets every switch, not just the one toggled, to the last confirmed state.
                switchOrder.setChecked(UserInfo.orderOpen().equals("1"));
                switchRisk.setChecked(UserInfo.riskOpen().equals("1"));
                switchNews.setChecked(UserInfo.newestOpen().equals("1"));

                showToast(reason);
            }
        });
    }

    @OnClick({R.id.ll_person_pwd, R.id.ll_person_phone, R.id.ll_person_cache, R.id.tv_person_logout})
    public void onClick(View view) {
        switch (view.getId()) {

            // 修改密码
            case R.id.ll_person_pwd:
                startActivity(ModifyPwdActivity.class);
                break;

            // 修改手机
            case R.id.ll_person_phone:
                startActivity(ModifyPhoneActivity.class);
                break;

            // 清除缓存
            case R.id.ll_person_cache:
                // The toast appears right after clearCache() returns, with no check of its
                // outcome.
                ImageUtil.clearCache();
                showToast("已清除缓存");
                break;

            // 退出登录
            case R.id.tv_person_logout:
                logout();
                break;
        }
    }


    // 登出
    private void logout() {
        // Local logout steps run only after the server call succeeds, so on failure the user stays
        // logged in.
        showLoadingDialog();
        String url = String.format(Api.LOGOUT, UserInfo.uid());

        httpGet(url, new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                dismissLoadingDialog();

                // 解绑，清除登陆信息
                PushManager.getInstance().unBindAlias(SettingsActivity.this, UserInfo.uid(), false);
                UserInfo.clear();

                // 发送登出事件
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
