/*
 * Binds InformationFragment's twelve annotated view fields by looking up each id in the source
 * view with a type-checked required lookup, and clears all of them again in unbind. The fields are
 * filled in the constructor. unbind may run once: it drops the target before nulling the fields,
 * so a second call throws.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.DrawableTextView;
import com.example.mutapp.view.SingleSelectLinearLayout;

public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks the bindings as already cleared.
   */
  private InformationFragment target;

  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws when the id is missing or the view is of another type;
    // the quoted text names the field in that error.
    target.singleLl = Utils.findRequiredViewAsType(source, R.id.single_ll, "field 'singleLl'", SingleSelectLinearLayout.class);
    target.tabInfo = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'tabInfo'", TabLayout.class);
    target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", ViewPager.class);
    target.informationLl = Utils.findRequiredViewAsType(source, R.id.information_ll, "field 'informationLl'", LinearLayout.class);
    target.calenderLl = Utils.findRequiredViewAsType(source, R.id.calender_ll, "field 'calenderLl'", LinearLayout.class);
    target.startDateLl = Utils.findRequiredViewAsType(source, R.id.start_date_ll, "field 'startDateLl'", LinearLayout.class);
    target.endDateLl = Utils.findRequiredViewAsType(source, R.id.end_date_ll, "field 'endDateLl'", LinearLayout.class);
    target.startDtv = Utils.findRequiredViewAsType(source, R.id.start_dtv, "field 'startDtv'", DrawableTextView.class);
    target.endDtv = Utils.findRequiredViewAsType(source, R.id.end_dtv, "field 'endDtv'", DrawableTextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.calenderTb = Utils.findRequiredViewAsType(source, R.id.calender_tb, "field 'calenderTb'", TabLayout.class);
    target.calenderVp = Utils.findRequiredViewAsType(source, R.id.calender_vp, "field 'calenderVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping references to the views after they are
    // released.
    target.singleLl = null;
    target.tabInfo = null;
    target.vpInfo = null;
    target.informationLl = null;
    target.calenderLl = null;
    target.startDateLl = null;
    target.endDateLl = null;
    target.startDtv = null;
    target.endDtv = null;
    target.searchBtn = null;
    target.calenderTb = null;
    target.calenderVp = null;
  }
}
