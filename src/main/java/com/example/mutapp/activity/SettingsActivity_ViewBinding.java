/*
 * Wires SettingsActivity's rows, logout text and three switches to the activity. The constructor
 * finds each view by id under the root. The phone, password and logout views are stored on the
 * activity and also routed to its onClick(View), while the cache row only gets the click, and the
 * order, risk and news switches are only stored. Every clickable view is kept here too, because
 * unbind has to null the activity's fields and then detach the listener from each of the four.
 * unbind may run once.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * The four views that carry listeners, kept so unbind can clear them even where the activity
     * has no field.
     */
    private View viewLlPersonPhone;

    private View viewLlPersonPwd;

    private View viewTvPersonLogout;

    private View viewLlPersonCache;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Searches from the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        // Found once and cast to LinearLayout, so the same row is both llPersonPhone and a click
        // source. If the id is missing or the view is not a LinearLayout, the lookup throws and
        // the message names both uses.
        view = Utils.findRequiredView(source, R.id.ll_person_phone, "field 'llPersonPhone' and method 'onClick'");
        target.llPersonPhone = Utils.castView(view, R.id.ll_person_phone, "field 'llPersonPhone'", LinearLayout.class);
        viewLlPersonPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view here passes itself to the same onClick, which receives all
                // four taps.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_person_pwd, "field 'llPersonPwd' and method 'onClick'");
        target.llPersonPwd = Utils.castView(view, R.id.ll_person_pwd, "field 'llPersonPwd'", LinearLayout.class);
        viewLlPersonPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_person_logout, "field 'tvPersonLogout' and method 'onClick'");
        target.tvPersonLogout = Utils.castView(view, R.id.tv_person_logout, "field 'tvPersonLogout'", TextView.class);
        viewTvPersonLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The switches are bound as fields only, so any change listener on them is outside this
        // binding.
        target.switchOrder = Utils.findRequiredViewAsType(source, R.id.switch_order, "field 'switchOrder'", SwitchCompat.class);
        target.switchRisk = Utils.findRequiredViewAsType(source, R.id.switch_risk, "field 'switchRisk'", SwitchCompat.class);
        target.switchNews = Utils.findRequiredViewAsType(source, R.id.switch_news, "field 'switchNews'", SwitchCompat.class);
        // The cache row has a click handler but no field, so only this private reference lets
        // unbind reach it.
        view = Utils.findRequiredView(source, R.id.ll_person_cache, "method 'onClick'");
        viewLlPersonCache = view;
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
        SettingsActivity target = this.target;
        // A null target means unbind already ran, and this call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llPersonPhone = null;
        target.llPersonPwd = null;
        target.tvPersonLogout = null;
        target.switchOrder = null;
        target.switchRisk = null;
        target.switchNews = null;

        // Each listener captured the activity, so it is removed before the view reference is
        // dropped.
        viewLlPersonPhone.setOnClickListener(null);
        viewLlPersonPhone = null;
        viewLlPersonPwd.setOnClickListener(null);
        viewLlPersonPwd = null;
        viewTvPersonLogout.setOnClickListener(null);
        viewTvPersonLogout = null;
        viewLlPersonCache.setOnClickListener(null);
        viewLlPersonCache = null;
    }
}
