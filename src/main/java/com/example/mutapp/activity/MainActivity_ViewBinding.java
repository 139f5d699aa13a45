/*
 * Fills MainActivity's tab bar, body container and unread indicator from the layout, and clears
 * them on unbind. There are no click bindings, so the constructor only looks up views and unbind
 * only nulls fields. A missing id or a view of the wrong class makes the constructor throw.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.SingleSelectLinearLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The tab bar must be a SingleSelectLinearLayout in the layout, or the typed lookup
        // throws.
        target.llMainTab = Utils.findRequiredViewAsType(source, R.id.ll_main_tab, "field 'llMainTab'", SingleSelectLinearLayout.class);
        target.rlMainBody = Utils.findRequiredViewAsType(source, R.id.rl_main_body, "field 'rlMainBody'", RelativeLayout.class);
        target.unreadIv = Utils.findRequiredViewAsType(source, R.id.unread_iv, "field 'unreadIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // The one-shot rule: once target is null, any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMainTab = null;
        target.rlMainBody = null;
        target.unreadIv = null;
    }
}
