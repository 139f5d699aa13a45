/*
 * Keeps a process-wide stack of live activities that add and remove themselves; currentActivity
 * returns the most recently added one still present, or null when none is.
 */
package com.example.mutapp.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public final class AtyManager {

    /**
     * 进程被回收后重建时，是否已经跳转过启动页
     */
    public static boolean isToSplashAfterKilled;

    private static Stack<Activity> activityStack = new Stack<>();

    private AtyManager() {
    }

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // remove drops the first equal entry wherever it sits, not only the top one.
        activityStack.remove(activity);
    }

    /**
     * 栈顶的Activity，栈为空时返回null
     */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
