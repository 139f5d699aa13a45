/*
 * Wires the three option rows of a ChangeAvatarPopup to its onClick method. The constructor finds
 * the gallery, camera and back rows in the given view and attaches a debouncing listener to each
 * that forwards the clicked view. It keeps the rows so unbind can detach them, and the popup tells
 * the rows apart by the view it receives.
 */
package com.example.mutapp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mutapp.R;

public class ChangeAvatarPopup_ViewBinding implements Unbinder {
    private ChangeAvatarPopup target;

    private View viewLlPopupAvatarGallery;

    private View viewLlPopupAvatarCamera;

    private View viewLlPopupAvatarBack;

    @UiThread
    public ChangeAvatarPopup_ViewBinding(final ChangeAvatarPopup target, View source) {
        this.target = target;

        View view;
        // The row must exist in the layout; otherwise binding fails at once with an exception
        // naming the method.
        view = Utils.findRequiredView(source, R.id.ll_popup_avatar_gallery, "method 'onClick'");
        viewLlPopupAvatarGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_popup_avatar_camera, "method 'onClick'");
        viewLlPopupAvatarCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_popup_avatar_back, "method 'onClick'");
        viewLlPopupAvatarBack = view;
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
        ChangeAvatarPopup target = this.target;
        // Unbind runs once; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listeners drops their captured reference to the popup. No popup fields
        // were written, so none are cleared.
        viewLlPopupAvatarGallery.setOnClickListener(null);
        viewLlPopupAvatarGallery = null;
        viewLlPopupAvatarCamera.setOnClickListener(null);
        viewLlPopupAvatarCamera = null;
        viewLlPopupAvatarBack.setOnClickListener(null);
        viewLlPopupAvatarBack = null;
    }
}
