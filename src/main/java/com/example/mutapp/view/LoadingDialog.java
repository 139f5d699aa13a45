/*
 * Shows a loading dialog with a message supplied by the caller, styled by R.style.LoadingDialog,
 * without darkening the screen behind it. show(String) sets the text before showing. dismiss does
 * nothing once the owner activity is missing or destroyed.
 */
package com.example.mutapp.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.mutapp.R;

public class LoadingDialog extends AlertDialog {
    private TextView tvContent;

    public LoadingDialog(@NonNull Activity ownerActivity) {
        super(ownerActivity, R.style.LoadingDialog);
        init(ownerActivity);
    }

    private void init(Activity activity) {
        View view = View.inflate(activity, R.layout.loading_dialog_layout, null);
        tvContent = (TextView) view.findViewById(R.id.tv_loading_dialog_title);
        setView(view);
        setOwnerActivity(activity);
    }

    @Override
    public void dismiss() {
        if (getOwnerActivity() == null || getOwnerActivity().isDestroyed()) {
            return;
        }
        super.dismiss();
    }

    public void show(String content) {
        tvContent.setText(content);
        super.show();

        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // This runs after super.show so that the zero dim amount applies to the window that is
            // already showing. A value of 0 leaves the content behind undarkened.
            lp.dimAmount = 0f;
            onWindowAttributesChanged(lp);
        }
    }
}
