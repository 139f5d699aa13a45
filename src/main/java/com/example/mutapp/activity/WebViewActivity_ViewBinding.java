/*
 * Gives WebViewActivity its DetailWebView from the layout and clears it on unbind. The single
 * typed lookup throws if the id is missing or is not a DetailWebView. unbind works only once.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.DetailWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Found under the given root, which is the window's decor view for the one-argument
        // constructor.
        target.detailWebView = Utils.findRequiredViewAsType(source, R.id.detail_wv, "field 'detailWebView'", DetailWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailWebView = null;
    }
}
