/*
 * Displays one image: the "url" intent extra is passed to ImageUtil.bind together with the
 * layout's ImageView.
 */
package com.example.mutapp.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.util.ImageUtil;

public class AttachPictureActivity extends BaseActivity {

    @BindView(R.id.attach_iv)
    ImageView attachIv;

    @Override
    protected int bindLayout() {
        return R.layout.activity_attach_picture;
    }

    @Override
    protected void initWidgets() {

        ImageUtil.bind(attachIv, getIntent().getStringExtra("url"));

    }

}
