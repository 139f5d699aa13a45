/*
 * Fills a MarketFragment's sheet, tab bar, indicator and exchange option row from the root view by
 * id, and fails if any of them is absent or has the wrong type. unbind later sets those fields
 * back to null.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.sheetview.FuckMutView;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  @UiThread
  public MarketFragment_ViewBinding(MarketFragment target, View source) {
    this.target = target;

    target.sheetView = Utils.findRequiredViewAsType(source, R.id.sheet_view, "field 'sheetView'", FuckMutView.class);
    target.llMarketTab = Utils.findRequiredViewAsType(source, R.id.ll_market_tab, "field 'llMarketTab'", LinearLayout.class);
    // The indicator is looked up without a type check because the fragment uses it only as a plain
    // View that it moves and resizes.
    target.indicator = Utils.findRequiredView(source, R.id.market_indicator, "field 'indicator'");
    target.llFutureOption = Utils.findRequiredViewAsType(source, R.id.ll_market_future_option, "field 'llFutureOption'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sheetView = null;
    target.llMarketTab = null;
    target.indicator = null;
    target.llFutureOption = null;
  }
}
