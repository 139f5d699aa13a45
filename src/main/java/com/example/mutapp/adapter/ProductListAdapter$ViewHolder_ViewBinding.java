/*
 * Binds the six view fields of a ProductListAdapter.ViewHolder by looking each one up by id under
 * the item view, and releases them all in unbind. A lookup that finds no view, or a view of the
 * wrong type, throws and names the field. unbind clears the stored target before the fields, so
 * calling it twice throws IllegalStateException instead of nulling a holder that was already
 * released.
 */
package com.example.mutapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class ProductListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ViewHolder target;

  @UiThread
  public ProductListAdapter$ViewHolder_ViewBinding(ProductListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument only appears in the exception message when the view is missing.
    target.productTitleTv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'productTitleTv'", TextView.class);
    target.typeContainerLl = Utils.findRequiredViewAsType(source, R.id.type_container_ll, "field 'typeContainerLl'", LinearLayout.class);
    target.startPriceTv = Utils.findRequiredViewAsType(source, R.id.start_price_tv, "field 'startPriceTv'", TextView.class);
    target.priceDuringTv = Utils.findRequiredViewAsType(source, R.id.price_during_tv, "field 'priceDuringTv'", TextView.class);
    target.priceGetTv = Utils.findRequiredViewAsType(source, R.id.price_get_tv, "field 'priceGetTv'", TextView.class);
    target.priceTypeTv = Utils.findRequiredViewAsType(source, R.id.price_type_tv, "field 'priceTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productTitleTv = null;
    target.typeContainerLl = null;
    target.startPriceTv = null;
    target.priceDuringTv = null;
    target.priceGetTv = null;
    target.priceTypeTv = null;
  }
}
