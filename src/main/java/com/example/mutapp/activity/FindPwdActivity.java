/*
 * Lets a user reset a forgotten password in two steps: getCode asks the server to send a
 * verification code to the entered phone, then resetPwd sends the new password. The server's reply
 * to the code request carries the code itself. getCode stores that code with the phone it was sent
 * to, and resetPwd checks both against the form before calling the reset endpoint. After a code
 * arrives, countDownTime runs a 60-tick timer that relabels the code button and, through
 * isCounting, ignores new requests until it completes. onDestroy disposes that timer.
 */
package com.example.mutapp.activity;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mutapp.R;
import com.example.mutapp.constant.Api;
import com.example.mutapp.util.HttpUtil;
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

public class FindPwdActivity extends BaseActivity {
    @BindView(R.id.et_find_phone)
    EditText etPhone;
    @BindView(R.id.et_find_code)
    EditText etCode;
    @BindView(R.id.et_find_pwd)
    EditText etPwd;
    @BindView(R.id.tv_find_code)
    TextView tvCode;

    /**
     * Phone number the last code was sent to; resetPwd requires the form's phone to still equal
     * it.
     */
    private String phoneReceived;
    /**
     * Code returned by the server, kept as a decimal string so it can be compared with the typed
     * text; null until a code request succeeds.
     */
    private String verifyCode;
    /**
     * Handle of the running countdown, kept so onDestroy can stop it.
     */
    private Disposable disposable;
    /**
     * True from subscription until the countdown completes; getCode ignores taps while it is set.
     */
    private boolean isCounting;

    @Override
    protected void initWidgets() {
        setTitleBarText("找回密码");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_find_pwd;
    }

    @OnClick({R.id.tv_find_code, R.id.tv_find_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_code:
                getCode();
                break;
            case R.id.tv_find_reset:
                resetPwd();
                break;
        }
    }

    //重置密码
    private void resetPwd() {
        String phone = etPhone.getText().toString().trim();
        String password = etPwd.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        if (phone.isEmpty()) {
            showToast("请输入手机号");
        } else if (verifyCode != null && phoneReceived != null) {
            if (code.isEmpty()) {
                showToast("请输入验证码");
            } else if (!phone.contentEquals(phoneReceived)) {
                showToast("手机输入不一致");
            } else if (password.isEmpty()) {
                showToast("请输入密码");
            } else if (!code.contentEquals(verifyCode)) {
                showToast("验证码输入不正确");
            } else {
                showLoadingDialog();
                // Phone and password are URI-encoded before being put into the format string, so
                // characters such as & or spaces are escaped in the query.
                String url = String.format(Api.FIND_PASSWORD, Uri.encode(phone), Uri.encode(password));
                httpGet(url, new HttpUtil.NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingDialog();
                        showToast("找回密码成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String reason) {
                        dismissLoadingDialog();
                        showToast(reason);
                    }
                });
            }
        } else {
            showToast("请验证手机号");
        }
    }

    //获取验证码
    private void getCode() {
        // While the countdown runs, taps on the code button do nothing.
        if (!isCounting) {
            // Final so the callback can record exactly the number the request was made for.
            final String phone = etPhone.getText().toString().trim();
            if (phone.isEmpty()) {
                showToast("请输入手机号");
            } else {
                showLoadingDialog();
                String url = String.format(Api.FIND_VERIFY_CODE, Uri.encode(phone));
                httpGet(url, new HttpUtil.NetCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            dismissLoadingDialog();
                            showToast("验证码已发送");
                            phoneReceived = phone;
                            // The data field of the reply is an integer code; e.g. 4821 becomes
                            // "4821". If the reply is not JSON or has no integer data field, an
                            // exception is thrown and none of these fields are set.
                            verifyCode = String.valueOf(object.getInt("data"));
                            // The timer starts only after a successful reply, so a failed request
                            // can be retried at once.
                            countDownTime();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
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

    //定时
    //59秒后重发
    private void countDownTime() {
        // Emits 0, 1, 2, … once per second on a new thread, the first tick one second after
        // subscribing; values are moved to the main thread before they touch the TextView.
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // Turns the tick count into seconds left: tick 0 shows 59 and tick 59
                        // shows 0, after which take(60) completes the stream, about 60 seconds in.
                        return 59 - aLong.intValue();
                    }
                })
                .take(60)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Set at subscription rather than on the first tick, so the one-second gap
                        // before the label first changes already blocks new requests.
                        isCounting = true;
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvCode.setText(String.format(Locale.CHINA, "%d秒后重发", integer));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Completion clears the flag and restores the button label, so a new code
                        // can be requested.
                        isCounting = false;
                        tvCode.setText("获取验证码");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the timer so it no longer updates tvCode after the activity is gone;
        // super.onDestroy runs after it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
