// Stand-in for the realtime-sync SDK's app object: remembers the options it was started with.
package com.wilddog.wilddogcore;

import android.content.Context;

public class WilddogApp {
    private static WilddogApp app;
    private final WilddogOptions options;

    private WilddogApp(WilddogOptions options) {
        this.options = options;
    }

    public static WilddogApp initializeApp(Context context, WilddogOptions options) {
        app = new WilddogApp(options);
        return app;
    }
}
