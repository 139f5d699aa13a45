/*
 * Connects each @BindView field of a CalendarFragment to its view, found by id under the source
 * view and cast to the field's type. A missing id or wrong type throws an exception that names the
 * field. unbind nulls the fields and clears target, so it can run only once.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.AutoRecyclerView;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.calendarArv = Utils.findRequiredViewAsType(source, R.id.calendar_arv, "field 'calendarArv'", AutoRecyclerView.class);
    target.calendarHsv = Utils.findRequiredViewAsType(source, R.id.calendar_hsv, "field 'calendarHsv'", HorizontalScrollView.class);
    target.calendarLl = Utils.findRequiredViewAsType(source, R.id.calendar_ll, "field 'calendarLl'", LinearLayout.class);
    target.calendarContainLl = Utils.findRequiredViewAsType(source, R.id.calendar_contain_ll, "field 'calendarContainLl'", LinearLayout.class);
    target.titleCountryTv = Utils.findRequiredViewAsType(source, R.id.title_country_tv, "field 'titleCountryTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views after unbinding; touching
    // them afterwards throws NullPointerException.
    target.calendarArv = null;
    target.calendarHsv = null;
    target.calendarLl = null;
    target.calendarContainLl = null;
    target.titleCountryTv = null;
  }
}
