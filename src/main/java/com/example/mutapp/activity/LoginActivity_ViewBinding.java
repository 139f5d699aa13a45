/*
 * Attaches LoginActivity's name and password inputs and three clickable text views (forget, apply,
 * login) to the activity. The two-argument constructor resolves each id under the root view, and
 * the three click targets share one path: every tap calls the activity's onClick with the tapped
 * view. unbind reverses this in two steps, first nulling the activity's input fields and then
 * detaching and dropping each stored click view.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * The three click views are kept here only for unbind; the activity has no fields for them.
     */
    private View viewTvLoginForget;

    private View viewTvLoginApply;

    private View viewTvLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Falls back to the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etName'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", EditText.class);
        // Only the listener is bound here, not a field, so the description mentions just the
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
        viewTvLoginForget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_apply, "method 'onClick'");
        viewTvLoginApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        viewTvLogin = view;
        // A debounced listener is used, so a rapid repeat tap on any bound view is ignored until
        // the first click has been handled.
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
        LoginActivity target = this.target;
        // Clearing target first makes unbind one-shot; a second call finds null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etPwd = null;

        // Removing each listener drops the captured activity reference held by the view.
        viewTvLoginForget.setOnClickListener(null);
        viewTvLoginForget = null;
        viewTvLoginApply.setOnClickListener(null);
        viewTvLoginApply = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
    }
}
