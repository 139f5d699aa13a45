/*
 * Binds ProductFlagFragment's annotated fields to the views of its inflated layout. The
 * constructor finds each id in the source view, checks that the view has the declared type and
 * assigns it to the matching field, and unbind sets the same fields back to null. No listeners are
 * attached here, so unbind only clears fields. Like the other bindings, it works once and throws
 * on a second call.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.AutoRecyclerView;
import com.example.mutapp.view.FitTextView;
import com.example.mutapp.view.SingleSelectLinearLayout;

public class ProductFlagFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind depends on this.
   */
  private ProductFlagFragment target;

  @UiThread
  public ProductFlagFragment_ViewBinding(ProductFlagFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws with the quoted field name, so the layout must hold
    // all twenty-one ids bound below.
    target.titleSsl = Utils.findRequiredViewAsType(source, R.id.title_ssl, "field 'titleSsl'", SingleSelectLinearLayout.class);
    target.ftv1 = Utils.findRequiredViewAsType(source, R.id.ftv_1, "field 'ftv1'", FitTextView.class);
    target.ftv2 = Utils.findRequiredViewAsType(source, R.id.ftv_2, "field 'ftv2'", FitTextView.class);
    target.ftv3 = Utils.findRequiredViewAsType(source, R.id.ftv_3, "field 'ftv3'", FitTextView.class);
    target.ftv4 = Utils.findRequiredViewAsType(source, R.id.ftv_4, "field 'ftv4'", FitTextView.class);
    target.ftv5 = Utils.findRequiredViewAsType(source, R.id.ftv_5, "field 'ftv5'", FitTextView.class);
    target.ftv6 = Utils.findRequiredViewAsType(source, R.id.ftv_6, "field 'ftv6'", FitTextView.class);
    target.firstSv = Utils.findRequiredViewAsType(source, R.id.first_sv, "field 'firstSv'", ScrollView.class);
    target.secondArv = Utils.findRequiredViewAsType(source, R.id.second_arv, "field 'secondArv'", AutoRecyclerView.class);
    target.thirdArv = Utils.findRequiredViewAsType(source, R.id.third_arv, "field 'thirdArv'", AutoRecyclerView.class);
    target.futureContainerLl = Utils.findRequiredViewAsType(source, R.id.future_container_ll, "field 'futureContainerLl'", LinearLayout.class);
    target.nowgoodsContainerLl = Utils.findRequiredViewAsType(source, R.id.nowgoods_container_ll, "field 'nowgoodsContainerLl'", LinearLayout.class);
    target.itemParentRl = Utils.findRequiredViewAsType(source, R.id.item_parent_rl, "field 'itemParentRl'", RelativeLayout.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_tv, "field 'totalTv'", TextView.class);
    target.totalProfitTv = Utils.findRequiredViewAsType(source, R.id.total_profit_tv, "field 'totalProfitTv'", TextView.class);
    target.getTv = Utils.findRequiredViewAsType(source, R.id.get_tv, "field 'getTv'", TextView.class);
    target.useTv = Utils.findRequiredViewAsType(source, R.id.use_tv, "field 'useTv'", TextView.class);
    target.totalCountTv = Utils.findRequiredViewAsType(source, R.id.total_count_tv, "field 'totalCountTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.secondSrl = Utils.findRequiredViewAsType(source, R.id.second_srl, "field 'secondSrl'", SwipeRefreshLayout.class);
    target.thirdSrl = Utils.findRequiredViewAsType(source, R.id.third_srl, "field 'thirdSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFlagFragment target = this.target;
    // Refuses a second unbind instead of passing over it silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    // After this, code in the fragment that touches these fields gets null instead of a view from
    // the old layout.
    target.titleSsl = null;
    target.ftv1 = null;
    target.ftv2 = null;
    target.ftv3 = null;
    target.ftv4 = null;
    target.ftv5 = null;
    target.ftv6 = null;
    target.firstSv = null;
    target.secondArv = null;
    target.thirdArv = null;
    target.futureContainerLl = null;
    target.nowgoodsContainerLl = null;
    target.itemParentRl = null;
    target.totalTv = null;
    target.totalProfitTv = null;
    target.getTv = null;
    target.useTv = null;
    target.totalCountTv = null;
    target.timeTv = null;
    target.secondSrl = null;
    target.thirdSrl = null;
  }
}
