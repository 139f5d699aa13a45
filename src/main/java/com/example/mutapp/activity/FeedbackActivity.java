/*
 * Feedback form. On submit the trimmed content is required, and both fields are URL-encoded into
 * the query of a GET request while a loading dialog is shown. A success shows a toast and closes
 * the screen; a failure keeps the form and shows the reason.
 */
package com.example.mutapp.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.mutapp.R;
import com.example.mutapp.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <p>功能:意见反馈界面
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.et_feedback_content)
    EditText etContent;
    @BindView(R.id.et_feedback_email)
    EditText etEmail;

    @Override
    protected int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initWidgets() {
        clearWindowBackground();
        setTitleBarText("意见反馈");
    }

    @OnClick(R.id.btn_feedback_submit)
    public void onClick() {
        submit();
    }

    private void submit() {

        String content = etContent.getText().toString().trim();
        String email = etEmail.getText().toString().trim();

        // Only the content is checked, so an empty email still submits with an empty contacts
        // value.
        if (content.isEmpty()) {
            showToast("请输入反馈内容");
        } else {
            showLoadingDialog();
            // Encoding stops characters such as & or = in user text from splitting the query; for
            // example "a&b" becomes a%26b and a space becomes +.
            String url = String.format("http://www.shop" +
                    ".example/index.php/Appapi/User/add_feedback?contacts=%s&content=%s",
                    encode(email), encode(content));

            httpGet(url, new HttpUtil.NetCallBack() {
                @Override
                public void onSuccess(String json) {
                    dismissLoadingDialog();

                    showToast("提交成功");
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

    /**
     * 对查询参数做URL编码
     */
    private static String encode(String value) {
        // Java always supports UTF-8, so the catch only satisfies the checked exception and falls
        // back to the raw value.
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

}
