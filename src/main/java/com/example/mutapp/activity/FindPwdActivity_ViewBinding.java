/*
 * Binds FindPwdActivity's phone, code and password inputs, plus two clickable text views, to the
 * activity. The constructor finds each view by id under the given root, assigns it to the
 * activity's field, and sends clicks on both text views to the activity's one onClick(View). Each
 * wired view is also kept here so that unbind can detach its listener after nulling the activity's
 * fields.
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

public class FindPwdActivity_ViewBinding implements Unbinder {
    private FindPwdActivity target;

    /**
     * The two clickable views are remembered so unbind can remove their listeners; only the first
     * one is also an activity field.
     */
    private View viewTvFindCode;

    private View viewTvFindReset;

    @UiThread
    public FindPwdActivity_ViewBinding(FindPwdActivity target) {
        // The decor view roots the lookup, so ids anywhere in the window's content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_find_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_find_code, "field 'etCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_find_pwd, "field 'etPwd'", EditText.class);
        // Looked up once and then cast, so one TextView both fills tvCode and gets the listener.
        // The description names both uses, for the error message thrown if the id is missing or
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_find_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_find_code, "field 'tvCode'", TextView.class);
        viewTvFindCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so one activity handler gets both the code and the
                // reset taps and can tell them apart by view.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find_reset, "method 'onClick'");
        viewTvFindReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPwdActivity target = this.target;
        // target doubles as the bound flag. Null means unbind already ran, so a repeat call throws
        // rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.etPwd = null;
        target.tvCode = null;

        // Each listener captured the activity, so detaching it breaks the view's reference back to
        // the activity.
        viewTvFindCode.setOnClickListener(null);
        viewTvFindCode = null;
        viewTvFindReset.setOnClickListener(null);
        viewTvFindReset = null;
    }
}
