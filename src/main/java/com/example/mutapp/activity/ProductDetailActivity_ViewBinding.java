/*
 * Gives ProductDetailActivity its TabLayout and its NoScrollViewPager from the layout, and takes
 * them away again on unbind. Construction only performs the typed view lookups, and no click
 * listeners are involved. A second unbind throws because target is already null.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.NoScrollViewPager;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    private ProductDetailActivity target;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
        this.target = target;

        // The tab strip and the pager are found under the same root, so both must be in that
        // layout for binding to succeed.
        target.productDetailTb = Utils.findRequiredViewAsType(source, R.id.product_detail_tb, "field 'productDetailTb'", TabLayout.class);
        target.productDetailVp = Utils.findRequiredViewAsType(source, R.id.product_detail_vp, "field 'productDetailVp'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productDetailTb = null;
        target.productDetailVp = null;
    }
}
