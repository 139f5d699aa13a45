// Stand-in for the realtime-sync SDK's app object: remembers the options it was started with.
package com.telteria.wilddogcore;

import android.content.Context;

public class TelteriaApp {
    private static TelteriaApp app;
    private final TelteriaOptions options;

    private TelteriaApp(TelteriaOptions options) {
        this.options = options;
    }

    public static TelteriaApp initializeApp(Context context, TelteriaOptions options) {
        app = new TelteriaApp(options);
        return app;
    }
}
