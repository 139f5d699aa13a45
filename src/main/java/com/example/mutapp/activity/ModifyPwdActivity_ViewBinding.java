/*
 * Looks up the three password EditTexts for the activity in a given view tree, with the
 * one-argument constructor using the window's decor view. unbind() nulls them and can be called
 * only once.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout mismatch fails while binding rather than later.
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_old, "field 'etOld'", EditText.class);
    target.etNew = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_new, "field 'etNew'", EditText.class);
    target.etAgain = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_new_again, "field 'etAgain'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // The target is cleared before its fields, so any later call lands on this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOld = null;
    target.etNew = null;
    target.etAgain = null;
  }
}
