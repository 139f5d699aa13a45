/*
 * Wires the four text views of a difference row into its holder in the constructor and releases
 * them in unbind, which may run only once per binding.
 */
package com.example.mutapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;

/**
 * Fills DifferenceListAdapter.ViewHolder's view fields from item_difference_list, and clears them
 * again on unbind.
 */
public class DifferenceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DifferenceListAdapter.ViewHolder target;

  @UiThread
  public DifferenceListAdapter$ViewHolder_ViewBinding(DifferenceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts it to TextView. A missing view throws
    // IllegalStateException naming the field in quotes, so the row layout must contain all four
    // ids.
    target.diffTimeTv = Utils.findRequiredViewAsType(source, R.id.diff_time_tv, "field 'diffTimeTv'", TextView.class);
    target.diffDvalueTv = Utils.findRequiredViewAsType(source, R.id.diff_dvalue_tv, "field 'diffDvalueTv'", TextView.class);
    target.diffPvalueTv = Utils.findRequiredViewAsType(source, R.id.diff_pvalue_tv, "field 'diffPvalueTv'", TextView.class);
    target.diffProfitTv = Utils.findRequiredViewAsType(source, R.id.diff_profit_tv, "field 'diffProfitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DifferenceListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a second unbind fail at the null check above.
    this.target = null;

    target.diffTimeTv = null;
    target.diffDvalueTv = null;
    target.diffPvalueTv = null;
    target.diffProfitTv = null;
  }
}
