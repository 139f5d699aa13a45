/*
 * Connects FeedbackActivity's two text fields and submit button to the activity, and undoes that
 * on unbind. The two-argument constructor looks up each view by id under a root view, stores the
 * text fields on the activity, and wires the button's click to the activity's onClick. unbind then
 * clears those fields, detaches the listener and drops every reference it holds, and it may run
 * only once.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Held only so unbind can take the listener off again, since the activity keeps no field for
     * this button.
     */
    private View viewBtnFeedbackSubmit;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root, so an id anywhere in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etContent'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_feedback_email, "field 'etEmail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'onClick'");
        viewBtnFeedbackSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is not passed on, because this activity's onClick takes no
                // argument.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // A null target marks the binding as already cleared, so a second unbind fails here
        // instead of touching the nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.etEmail = null;

        // The anonymous listener holds the activity, so removing it stops the button from keeping
        // the activity alive.
        viewBtnFeedbackSubmit.setOnClickListener(null);
        viewBtnFeedbackSubmit = null;
    }
}
