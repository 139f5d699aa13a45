/*
 * Customer-service screen whose phone-number view opens the dialer with a fixed number filled in.
 * ACTION_DIAL only fills in the number, so no call permission is used.
 */
package com.example.mutapp.activity;

import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.example.mutapp.R;

public class CustomServiceActivity extends BaseActivity {
    @Override
    protected int bindLayout() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected void initWidgets() {
        clearWindowBackground();
        setTitleBarText("客服");
    }

    @OnClick(R.id.tv_service_tel)
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:05550000000"));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }
}
