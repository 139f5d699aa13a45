/*
 * WebView with a shortcut that shows an HTML string as UTF-8 text/html, loaded with no base url
 * and no history url.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 显示详情HTML的WebView
 */
public class DetailWebView extends WebView {

    public DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加载一段HTML文本
     */
    public void loadData(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
