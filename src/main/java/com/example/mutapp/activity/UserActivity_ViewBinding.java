/*
 * Connects UserActivity's avatar, name, account and expiry views, plus two clickable rows, to the
 * activity. The constructor fills the four display fields by typed lookup, then makes taps on the
 * avatar and name rows call the activity's onClick with the tapped row. Those two rows have no
 * activity fields, so they are held here for unbind. unbind nulls the display fields, removes both
 * listeners, and throws if it is repeated.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;
import com.example.mutapp.view.CircleTextImageView;

public class UserActivity_ViewBinding implements Unbinder {
    private UserActivity target;

    /**
     * These rows exist only in this binding, kept so unbind can detach their listeners.
     */
    private View viewLlPersonAvatar;

    private View viewLlPersonName;

    @UiThread
    public UserActivity_ViewBinding(UserActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserActivity_ViewBinding(final UserActivity target, View source) {
        this.target = target;

        View view;
        // The avatar must be a CircleTextImageView, or the lookup throws naming ivAvatar.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivAvatar'", CircleTextImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_person_account, "field 'tvAccount'", TextView.class);
        target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_person_expired, "field 'tvExpired'", TextView.class);
        // The avatar row is separate from ivAvatar: the row gets the click, and the image inside
        // it is only a field.
        view = Utils.findRequiredView(source, R.id.ll_person_avatar, "method 'onClick'");
        viewLlPersonAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_person_name, "method 'onClick'");
        viewLlPersonName = view;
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
        // One-shot guard: target becomes null here, and a later call throws IllegalStateException.
        UserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvAccount = null;
        target.tvExpired = null;

        // Detaching each listener drops the activity reference it captured.
        viewLlPersonAvatar.setOnClickListener(null);
        viewLlPersonAvatar = null;
        viewLlPersonName.setOnClickListener(null);
        viewLlPersonName = null;
    }
}
