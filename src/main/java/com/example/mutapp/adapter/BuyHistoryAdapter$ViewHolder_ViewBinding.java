/*
 * Connects the ten view fields of a BuyHistoryAdapter holder to its item layout and clears them
 * again. The constructor finds each view by id in source and casts it to the field's type. unbind
 * nulls target before it nulls the fields, so a second unbind fails fast instead of repeating the
 * work.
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
import com.example.mutapp.view.FitTextView;

public class BuyHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyHistoryAdapter.ViewHolder target;

  @UiThread
  public BuyHistoryAdapter$ViewHolder_ViewBinding(BuyHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.futureContainerLl = Utils.findRequiredViewAsType(source, R.id.future_container_ll, "field 'futureContainerLl'", LinearLayout.class);
    target.nowgoodsContainerLl = Utils.findRequiredViewAsType(source, R.id.nowgoods_container_ll, "field 'nowgoodsContainerLl'", LinearLayout.class);
    target.bottomParentLl = Utils.findRequiredViewAsType(source, R.id.bottom_parent_ll, "field 'bottomParentLl'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.ftv1 = Utils.findRequiredViewAsType(source, R.id.ftv_1, "field 'ftv1'", FitTextView.class);
    target.ftv2 = Utils.findRequiredViewAsType(source, R.id.ftv_2, "field 'ftv2'", FitTextView.class);
    target.ftv3 = Utils.findRequiredViewAsType(source, R.id.ftv_3, "field 'ftv3'", FitTextView.class);
    target.jcValueTv = Utils.findRequiredViewAsType(source, R.id.jc_value_tv, "field 'jcValueTv'", TextView.class);
    target.pcCount = Utils.findRequiredViewAsType(source, R.id.pc_count, "field 'pcCount'", TextView.class);
    target.getTv = Utils.findRequiredViewAsType(source, R.id.get_tv, "field 'getTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyHistoryAdapter.ViewHolder target = this.target;
    // A cleared binding cannot be reused: a second unbind call throws here rather than quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.futureContainerLl = null;
    target.nowgoodsContainerLl = null;
    target.bottomParentLl = null;
    target.dateTv = null;
    target.ftv1 = null;
    target.ftv2 = null;
    target.ftv3 = null;
    target.jcValueTv = null;
    target.pcCount = null;
    target.getTv = null;
  }
}
