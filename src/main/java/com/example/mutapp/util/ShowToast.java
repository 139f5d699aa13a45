/*
 * Shows short or long toasts through one shared Toast, so a new message replaces the visible text
 * and duration instead of queuing another toast.
 */
package com.example.mutapp.util;

import android.widget.Toast;

/**
 * 展示Toast工具类
 */
public final class ShowToast {
    private static Toast toast;

    public static void shortToast(Object object) {
        showToast(object, Toast.LENGTH_SHORT);
    }

    public static void longToast(Object object) {
        showToast(object, Toast.LENGTH_LONG);
    }

    private static void showToast(Object object, int length) {
        if (toast == null) {
            // Created only once, from the current activity's application context, so the shared
            // toast does not hold on to that activity.
            toast = Toast.makeText(AtyManager.currentActivity().getApplicationContext(), String.valueOf(object), length);
        }
        // reuse the single toast instance
        toast.setText(String.valueOf(object));
        toast.setDuration(length);
        toast.show();
    }
}
