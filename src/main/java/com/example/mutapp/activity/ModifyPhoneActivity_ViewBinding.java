/*
 * Binds the password-change screen's phone field, code field and code text view from a layout
 * root, and wires a debounced tap on that text view to the activity's onClick(). The one-argument
 * constructor binds against the window's decor view. unbind() must run at most once: it nulls the
 * three fields, detaches the click listener and drops the held view.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was attached to.
   */
  private View view2131689628;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_reset_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_reset_code, "field 'etCode'", EditText.class);
    // The view is fetched untyped first because it is used both as the field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_reset_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_reset_code, "field 'tvCode'", TextView.class);
    view2131689628 = view;
    // DebouncingOnClickListener lets only one doClick through per burst of taps, so repeated taps
    // do not fire onClick() again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A second unbind() fails fast here instead of dereferencing the already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;

    view2131689628.setOnClickListener(null);
    view2131689628 = null;
  }
}
