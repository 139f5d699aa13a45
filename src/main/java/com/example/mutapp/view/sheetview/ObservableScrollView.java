/*
 * A HorizontalScrollView that passes each scroll position change to at most one registered
 * callback.
 */
package com.example.mutapp.view.sheetview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 可以监听滚动位置的HorizontalScrollView
 */
public class ObservableScrollView extends HorizontalScrollView {

    /**
     * Only one callback is held. Setting another one replaces it, and setting null stops
     * reporting.
     */
    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // Only the new left and top offsets are passed on. The previous offsets are dropped.
            onScrollChangedCallback.onScrollChanged(l, t);
        }
    }

    public interface OnScrollChangedCallback {
        void onScrollChanged(int l, int t);
    }
}
