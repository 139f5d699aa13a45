/*
 * Caches the screen's pixel size and density factors in static fields when the application is
 * created, stores itself in a static reference and sets up the logger tag. The statics hold their
 * defaults (null and zero) until onCreate has run.
 */
package com.example.mutapp;

import android.app.Application;
import android.util.DisplayMetrics;

import com.orhanobut.logger.Logger;

public class App extends Application {

    public static App CONTEXT;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;
    public static float SCREEN_DENSITY;
    public static float SCALED_DENSITY;

    @Override
    public void onCreate() {
        super.onCreate();
        getDisplayMetrics();
        init();
    }

    private void init() {

        CONTEXT = this;
        // Hiding thread info and using a method count of 0 keeps each log entry to the tag and
        // message, without the thread line or call-stack lines.
        Logger.init("MutApp")
                .hideThreadInfo()
                .methodCount(0);

    }

    private void getDisplayMetrics() {

        DisplayMetrics metric = getResources().getDisplayMetrics();
        SCREEN_WIDTH = metric.widthPixels;
        SCREEN_HEIGHT = metric.heightPixels;
        SCREEN_DENSITY = metric.density;
        SCALED_DENSITY = metric.scaledDensity;

    }

}
