/*
 * Binds the ImageView of AttachPictureActivity: the constructor looks up attach_iv in the window's
 * decor view, or in a given source view, and unbind sets the field back to null.
 */
package com.example.mutapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class AttachPictureActivity_ViewBinding implements Unbinder {
    private AttachPictureActivity target;

    @UiThread
    public AttachPictureActivity_ViewBinding(AttachPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttachPictureActivity_ViewBinding(AttachPictureActivity target, View source) {
        this.target = target;

        // Throws with the field name in the message if the layout lacks attach_iv or if that view
        // is not an ImageView.
        target.attachIv = Utils.findRequiredViewAsType(source, R.id.attach_iv, "field 'attachIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttachPictureActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind fail with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attachIv = null;
    }
}
