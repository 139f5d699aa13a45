/*
 * Shows a popup at the bottom of the screen with gallery, camera and back choices, and fades the
 * owning activity's window to half opacity while the popup is up. ButterKnife routes clicks to
 * onClick, which reports gallery as index 0 and camera as index 1 to the listener, then dismisses.
 * The back choice only dismisses. show and dismiss share one ValueAnimator that moves the window
 * alpha in opposite directions over 300 ms. The owner calls onDestroy when finished, which
 * releases the bindings and the activity reference.
 */
package com.example.mutapp.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mutapp.R;

public class ChangeAvatarPopup extends PopupWindow {
    private Activity activity;
    private Unbinder unbinder;
    private OnItemClickListener onItemClickListener;
    /**
     * One animator serves both fades, and setFloatValues sets the direction before each start.
     */
    private ValueAnimator alphaAnimator;

    @OnClick({R.id.ll_popup_avatar_gallery, R.id.ll_popup_avatar_camera, R.id.ll_popup_avatar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_popup_avatar_gallery:
                onItemClickListener.onClickAt(0);
                dismiss();
                break;
            case R.id.ll_popup_avatar_camera:
                onItemClickListener.onClickAt(1);
                dismiss();
                break;
            case R.id.ll_popup_avatar_back:
                dismiss();
                break;
        }
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The activity window's alpha drops from 1 to 0.5 over the 300 ms duration.
        alphaAnimator.setFloatValues(1, 0.5f);
        alphaAnimator.start();
    }

    @Override
    public void dismiss() {
        alphaAnimator.setFloatValues(0.5f, 1);
        alphaAnimator.start();
        // The reverse fade back to alpha 1 keeps running after the popup has closed.
        super.dismiss();
    }

    private void init(Activity activity) {
        this.activity = activity;
        setContentView(View.inflate(activity, R.layout.popup_change_avatar, null));
        unbinder = ButterKnife.bind(this, getContentView());

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // The background is fully transparent, so only the inflated layout draws.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Dims the activity window while the popup is shown
        alphaAnimator = new ValueAnimator();
        alphaAnimator.setDuration(300);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Window window = ChangeAvatarPopup.this.activity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Each frame writes the animated value into the activity window's attributes. This
                // reads the activity field, which onDestroy sets to null.
                layoutParams.alpha = (float) animation.getAnimatedValue();
                window.setAttributes(layoutParams);
            }
        });
    }

    public ChangeAvatarPopup(Activity activity, OnItemClickListener onItemClickListener) {
        super(activity);
        init(activity);
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Call this when the popup is no longer needed. Don't show the popup afterwards, because show
     * and the fade both need the activity.
     */
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        activity = null;
    }

    public interface OnItemClickListener {
        public void onClickAt(int index);
    }
}
