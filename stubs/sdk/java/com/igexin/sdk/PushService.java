// Stand-in for the push SDK's PushService: the device end of the push connection. Started with a
// String extra "payload", it hands the payload on to the registered intent service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<?> target = PushManager.getInstance().getIntentServiceClass();
        if (intent != null && intent.hasExtra(EXTRA_PAYLOAD) && target != null) {
            startService(new Intent(this, target)
                    .putExtra(EXTRA_PAYLOAD, intent.getStringExtra(EXTRA_PAYLOAD)));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
