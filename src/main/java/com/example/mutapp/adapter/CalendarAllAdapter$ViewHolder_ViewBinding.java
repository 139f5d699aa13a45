/*
 * Binds the seven view fields of a CalendarAllAdapter holder when it is built and nulls them in
 * unbind, which throws if called again after the target was cleared.
 */
package com.example.mutapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class CalendarAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarAllAdapter.ViewHolder target;

  @UiThread
  public CalendarAllAdapter$ViewHolder_ViewBinding(CalendarAllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    // The four line and point views are looked up as plain View with no cast, so any view type
    // under these ids is accepted.
    target.leftLine = Utils.findRequiredView(source, R.id.left_line, "field 'leftLine'");
    target.leftTopLine = Utils.findRequiredView(source, R.id.left_top_line, "field 'leftTopLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.pointView = Utils.findRequiredView(source, R.id.point_view, "field 'pointView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAllAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTv = null;
    target.leftLine = null;
    target.leftTopLine = null;
    target.bottomLine = null;
    target.pointView = null;
    target.titleTv = null;
    target.companyTv = null;
  }
}
