/*
 * Shows a DetailWebView filled from intent extras: data is loaded as content, url as a page, and
 * useTitle feeds useTitleBar for the base activity's title bar.
 */
package com.example.mutapp.activity;

import butterknife.BindView;

import com.example.mutapp.R;
import com.example.mutapp.view.DetailWebView;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.detail_wv)
    DetailWebView detailWebView;

    private boolean isUseTitle = true;

    @Override
    protected int bindLayout() {
        return R.layout.web_detail_activity;
    }


    @Override
    protected boolean useTitleBar() {
        return isUseTitle;
    }

    @Override
    protected void initWidgets() {
        // When both extras are present both loads run, and the url load is issued last.
        if (getIntent().hasExtra("data"))
            detailWebView.loadData(getIntent().getStringExtra("data"));

        if (getIntent().hasExtra("url"))
            detailWebView.loadUrl(getIntent().getStringExtra("url"));

        if (getIntent().hasExtra("useTitle"))
            isUseTitle = getIntent().getBooleanExtra("useTitle",true);
    }

    @Override
    protected void onDestroy() {
        // Null when a recreated activity finished before it was bound.
        if (detailWebView != null) detailWebView.destroy();
        super.onDestroy();
    }
}
