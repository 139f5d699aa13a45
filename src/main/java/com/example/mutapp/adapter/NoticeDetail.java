package com.example.mutapp.adapter;

import android.content.Context;

import com.example.mutapp.activity.BaseActivity;
import com.example.mutapp.activity.WebViewActivity;
import com.example.mutapp.constant.Api;
import com.example.mutapp.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯、报告详情：fetches the text of an item by did through notice_post and opens it in
 * WebViewActivity, the same way LiveAdapter does for announcements.
 */
final class NoticeDetail {

    /**
     * The context must be a BaseActivity, since the request, dialog and new screen go through it.
     */
    static void open(Context context, String did) {
        final BaseActivity activity = (BaseActivity) context;
        activity.showLoadingDialog();
        activity.httpGet(Api.NEWS_DETAIL.replace("DID", did), new HttpUtil.NetCallBack() {
            @Override
            public void onSuccess(String json) {
                activity.dismissLoadingDialog();
                try {
                    String text = new JSONObject(json).getJSONObject("data").getString("text");
                    activity.startActivity(WebViewActivity.class, "data", text, "title", "详情");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reason) {
                activity.dismissLoadingDialog();
                activity.showToast(reason);
            }
        });
    }
}
