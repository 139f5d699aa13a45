/*
 * Binds a ProductDetailFragment to its inflated layout. The constructor finds each required view
 * by id in the source view, checks it has the declared type and stores it in the fragment's field.
 * For the two clickable rows it also keeps the view and attaches a debounced listener that
 * forwards taps to the fragment's onClick. unbind undoes all of this: it clears every field and
 * both listeners, and it can run only once per binding, because a second call finds target null
 * and throws.
 */
package com.example.mutapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.DrawableTextView;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as bindings already cleared.
   */
  private ProductDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View view2131689871;

  private View view2131689873;

  @UiThread
  public ProductDetailFragment_ViewBinding(final ProductDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in the message, if the id is missing or the
    // view has another type, so the layout must contain every id bound here.
    target.productMsgTv = Utils.findRequiredViewAsType(source, R.id.product_msg_tv, "field 'productMsgTv'", TextView.class);
    target.typeContainerLl = Utils.findRequiredViewAsType(source, R.id.type_container_ll, "field 'typeContainerLl'", LinearLayout.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productGoodsTv = Utils.findRequiredViewAsType(source, R.id.product_goods_tv, "field 'productGoodsTv'", TextView.class);
    target.productTimeTv = Utils.findRequiredViewAsType(source, R.id.product_time_tv, "field 'productTimeTv'", TextView.class);
    target.productStartTv = Utils.findRequiredViewAsType(source, R.id.product_start_tv, "field 'productStartTv'", TextView.class);
    target.productPayTv = Utils.findRequiredViewAsType(source, R.id.product_pay_tv, "field 'productPayTv'", TextView.class);
    target.touchFileContainerLl = Utils.findRequiredViewAsType(source, R.id.touch_file_container_ll, "field 'touchFileContainerLl'", LinearLayout.class);
    // Found as a plain View first because the same view serves both the field and the click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.attention_ll, "field 'attentionLl' and method 'onClick'");
    target.attentionLl = Utils.castView(view, R.id.attention_ll, "field 'attentionLl'", LinearLayout.class);
    view2131689871 = view;
    // Both rows send taps to the same target.onClick, which receives the tapped view and must tell
    // the rows apart by it; the debouncing listener keeps rapid repeat taps from all getting
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_ll, "field 'askLl' and method 'onClick'");
    target.askLl = Utils.castView(view, R.id.ask_ll, "field 'askLl'", LinearLayout.class);
    view2131689873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottomBtnLl = Utils.findRequiredViewAsType(source, R.id.bottom_btn_ll, "field 'bottomBtnLl'", LinearLayout.class);
    target.collectDtv = Utils.findRequiredViewAsType(source, R.id.collect_dtv, "field 'collectDtv'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above.
    this.target = null;

    target.productMsgTv = null;
    target.typeContainerLl = null;
    target.productNameTv = null;
    target.productGoodsTv = null;
    target.productTimeTv = null;
    target.productStartTv = null;
    target.productPayTv = null;
    target.touchFileContainerLl = null;
    target.attentionLl = null;
    target.askLl = null;
    target.bottomBtnLl = null;
    target.collectDtv = null;

    // The anonymous listeners capture the fragment, so they are detached here to stop the views
    // from keeping it reachable.
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
    view2131689873.setOnClickListener(null);
    view2131689873 = null;
  }
}
