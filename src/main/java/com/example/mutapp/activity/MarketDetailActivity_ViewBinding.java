/*
 * Butter Knife binding that fills the chart and row-container fields of MarketDetailActivity. The
 * one-argument constructor searches the window's decor view, and findRequiredViewAsType throws if
 * an id is missing or has the wrong type. unbind nulls both fields.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;

import lecho.lib.hellocharts.view.LineChartView;

public class MarketDetailActivity_ViewBinding implements Unbinder {
    private MarketDetailActivity target;

    @UiThread
    public MarketDetailActivity_ViewBinding(MarketDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketDetailActivity_ViewBinding(MarketDetailActivity target, View source) {
        this.target = target;

        target.lineChar = Utils.findRequiredViewAsType(source, R.id.line_char, "field 'lineChar'", LineChartView.class);
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketDetailActivity target = this.target;
        // Calling unbind a second time throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lineChar = null;
        target.itemContainer = null;
    }
}
