// Stand-in for the push SDK's GTIntentService: a started Intent with the String extra "payload"
// becomes onReceiveMessageData(this, new GTTransmitMessage(payload bytes)), delivered synchronously.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;

public abstract class GTIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This stub calls only onReceiveMessageData; the real SDK also delivers client id, online
        // state and command results through the other callbacks.
        if (intent != null && intent.hasExtra(PushService.EXTRA_PAYLOAD)) {
            String payload = intent.getStringExtra(PushService.EXTRA_PAYLOAD);
            onReceiveMessageData(this, new GTTransmitMessage(payload.getBytes(Charset.forName("UTF-8"))));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);
}
