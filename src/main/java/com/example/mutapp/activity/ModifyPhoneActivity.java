/*
 * Changes or binds the user's phone through an SMS code. getCode requests a code for the entered
 * phone; on success it remembers that phone and the code from the response's data field, then
 * starts a 60-second countdown that blocks new requests. savePhone checks fields and matches
 * against those values before sending the update, then marks the user bound and stores the phone.
 * With the bind extra, the left title-bar button is hidden and back presses are ignored.
 */
package com.example.mutapp.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mutapp.R;
import com.example.mutapp.util.HttpUtil;
import com.example.mutapp.util.UserInfo;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.et_reset_phone)
    EditText etPhone;
    @BindView(R.id.et_reset_code)
    EditText etCode;
    @BindView(R.id.tv_reset_code)
    TextView tvCode;

    /**
     * True from countdown start to completion; onClick uses it to ignore further code requests.
     */
    private boolean isCounting;
    /**
     * Filled only by a successful getCode; savePhone treats null as "no code requested yet".
     */
    private String phoneSend;
    private String verifyCode;

    private Disposable disposable;


    @Override
    protected void initWidgets() {
        clearWindowBackground();
        setTitleBarRight("确定");

        if (getIntent().hasExtra("bind")) {
            setTitleBarLeftClick(null);
            setTitleBarLeftVisibility(View.INVISIBLE);
            setTitleBarText("绑定手机号");
        } else {
            setTitleBarText("修改手机号");
        }

        etPhone.setText(UserInfo.phone());
    }


    @Override
    public void onBackPressed() {
        // In bind mode the press is swallowed, so leaving has to go through a successful save.
        if (!getIntent().hasExtra("bind")) {
            super.onBackPressed();
        }
    }

    @Override
    protected void setListeners() {
        setTitleBarRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhone();
            }
        });
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_modify_phone;
    }

    private void savePhone() {
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Checks run in this order, and the first failure shows its toast and stops: empty phone,
        // empty code, no code requested, phone differs from the one the code went to, code
        // mismatch.
        if (phone.isEmpty()) {
            showToast("请输入手机号");
        } else if (code.isEmpty()) {
            showToast("请输入验证码");
        } else if (verifyCode == null || phoneSend == null) {
            showToast("请验证手机号");
        } else if (!phone.contentEquals(phoneSend)) {
            showToast("手机号不一致");
        } else if (!code.contentEquals(verifyCode)) {
            showToast("验证码不正确");
        } else {
            showLoadingDialog();
            // Uri.encode keeps symbols in the phone from breaking the query string.
            String url = String.format("http://api.app-server.example/index.php/Appapi/user/edit_phone?uid=%s&phone=%s", UserInfo.uid(), Uri.encode(phone));
            httpGet(url, new HttpUtil.NetCallBack() {
                @Override
                public void onSuccess(String response) {
                    dismissLoadingDialog();
                    showToast(getIntent().hasExtra("bind") ? "绑定成功" : "修改成功");
                    // Set in both modes, not only in bind mode.
                    UserInfo.isBind(true);
                    UserInfo.phone(phone);
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    dismissLoadingDialog();
                    showToast(message);
                }
            });
        }
    }

    private void countDownTime() {
        // interval emits 0, 1, 2 and so on each second on a new thread. map turns these into 59
        // down to 0, and take(60) ends after 0, which triggers onComplete. observeOn moves
        // delivery to the main thread, since onNext and onComplete update tvCode.
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long aLong) throws Exception {
                return (int) (59 - aLong);
            }
        }).take(60).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription so onDestroy can stop the countdown.
                isCounting = true;
                disposable = d;
            }

            @Override
            public void onNext(Integer value) {
                tvCode.setText(String.format(Locale.CHINA, "%d秒后重发", value));
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.toString());
            }

            @Override
            public void onComplete() {
                // Re-enables requests and restores the button text once 0 has been shown.
                isCounting = false;
                tvCode.setText("获取验证码");
            }
        });
    }

    private void getCode() {
        // The untrimmed text is checked here, while the request and phoneSend use the trimmed
        // text.
        if (etPhone.getText().toString().isEmpty()) {
            showToast("请输入手机号");
        } else {
            showLoadingDialog();
            String url = String.format("http://api.app-server.example/index.php/Appapi/user/mobile_code_phone?phone=%s"
                    , Uri.encode(etPhone.getText().toString().trim()));
            HttpUtil.get(url, new HttpUtil.NetCallBack() {
                @Override
                public void onSuccess(String response) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        dismissLoadingDialog();
                        showToast("发送成功");
                        // The phone is read from the field when the response arrives, so savePhone
                        // compares against that value.
                        phoneSend = etPhone.getText().toString().trim();
                        // The code is read as an integer and compared as a string in savePhone.
                        verifyCode = String.valueOf(jsonObject.getInt("data"));
                        countDownTime();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String message) {
                    dismissLoadingDialog();
                    showToast(message);
                }
            });
        }
    }

    @OnClick(R.id.tv_reset_code)
    public void onClick() {
        if (!isCounting) {
            getCode();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer touch tvCode after destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
