/*
 * Connects a ProductFragment to its inflated layout. The constructor looks up the auto-loading
 * list and the swipe-refresh layout by id and stores them in the fragment's fields, and unbind
 * later clears those fields.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.AutoRecyclerView;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.productArv = Utils.findRequiredViewAsType(source, R.id.product_arv, "field 'productArv'", AutoRecyclerView.class);
    target.refreshSrl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refreshSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    // Unbind may run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productArv = null;
    target.refreshSrl = null;
  }
}
