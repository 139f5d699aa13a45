/*
 * Connects the phone-number view of CustomServiceActivity to its onClick method through a
 * DebouncingOnClickListener, which ignores a second click arriving before the next frame. unbind
 * removes the listener and clears the references. The view is kept in a field only so that unbind
 * can reach it, and a second unbind throws.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class CustomServiceActivity_ViewBinding implements Unbinder {
    private CustomServiceActivity target;

    private View tvServiceTel;

    @UiThread
    public CustomServiceActivity_ViewBinding(CustomServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomServiceActivity_ViewBinding(CustomServiceActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the bound method in the message, if the layout has no tv_service_tel.
        view = Utils.findRequiredView(source, R.id.tv_service_tel, "method 'onClick'");
        tvServiceTel = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops later clicks from reaching an activity that has been
        // unbound.
        tvServiceTel.setOnClickListener(null);
        tvServiceTel = null;
    }
}
