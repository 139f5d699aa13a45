/*
 * Binds the title and time views of a report row into its holder at construction and clears them
 * on a one-time unbind.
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
 * Fills ReportAdapter.ViewHolder's view fields from item_report_list, and clears them again on
 * unbind.
 */
public class ReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ViewHolder target;

  @UiThread
  public ReportAdapter$ViewHolder_ViewBinding(ReportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.reportTitleTv = Utils.findRequiredViewAsType(source, R.id.report_title_tv, "field 'reportTitleTv'", TextView.class);
    target.reportTimeTv = Utils.findRequiredViewAsType(source, R.id.report_time_tv, "field 'reportTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder is dropped from this binding first, and its fields are then cleared through the
    // local copy; a second unbind throws at the check above.
    this.target = null;

    target.reportTitleTv = null;
    target.reportTimeTv = null;
  }
}
