/*
 * Turns each push payload into a system notification. The payload bytes are decoded to text and
 * parsed as JSON into GetuiBean, and its msgtp picks the screen the notification opens. Types 4, 5
 * and 7 also set the matching unread flag in SPUtil and post an EventMsg, so a subscribed
 * UserFragment shows its dot immediately. The other push callbacks have empty bodies.
 */
package com.example.mutapp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.example.mutapp.R;
import com.example.mutapp.activity.ActivityListActivity;
import com.example.mutapp.activity.NoticeListActivity;
import com.example.mutapp.bean.GetuiBean;
import com.example.mutapp.constant.EventMsg;
import com.example.mutapp.util.SPUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class GetuiIntentService extends GTIntentService {
    /**
     * Shared by all instances in the process and incremented before use, so the first notification
     * gets id 1 and each later one a new id, leaving earlier notifications in place.
     */
    private static       int                 notificationId      = 0;
    private              NotificationManager notificationManager;
    private              GetuiBean           bean;

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Fetched once per service instance and cached in the field for later messages.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        }

        // Decodes with the platform default charset.
        String result = new String(gtTransmitMessage.getPayload());
        System.out.println(result);
        try {
            bean = new Gson().fromJson(result, GetuiBean.class);
            Intent intent = null;
            // Type 0 opens ActivityListActivity, and any type not listed leaves intent null.
            // NEW_TASK is added because these activities are started from a service context.
            switch (bean.getMsgtp()) {
                case "0":
                    intent = new Intent(context, ActivityListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "4":
                    SPUtil.setBoolean("order_read", true);
                    EventBus.getDefault().post(new EventMsg(EventMsg.ORDER_MESSAGE));
                    intent = new Intent(context, NoticeListActivity.class).
                            putExtra("title", "订单通知")
                            .putExtra("listType", NoticeListActivity.LIST_ORDER)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "5":
                    SPUtil.setBoolean("risk_read", true);
                    EventBus.getDefault().post(new EventMsg(EventMsg.RISK_MESSAGE));
                    intent = new Intent(context, NoticeListActivity.class).
                            putExtra("title", "风控")
                            .putExtra("listType", NoticeListActivity.LIST_RISK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "7":
                    SPUtil.setBoolean("news_read", true);
                    EventBus.getDefault().post(new EventMsg(EventMsg.NEWS_MESSAGE));
                    intent = new Intent(context, NoticeListActivity.class).
                            putExtra("title", "最新消息")
                            .putExtra("listType", NoticeListActivity.LIST_NEWS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
            }
            // The argument ++notificationId is evaluated before createNotification runs, so the
            // PendingIntent request code there equals this notification's id. Distinct request
            // codes keep FLAG_UPDATE_CURRENT from overwriting the extras of earlier notifications.
            notificationManager.notify(++notificationId, createNotification(context, bean.getMsgdesc(), intent));
        } catch (Exception e) {
            // Reached on malformed JSON, on a null bean from empty input, or on a null msgtp. Only
            // a log line is written, and no notification is posted.
            Logger.e("推送数据解析失败");
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    /**
     * Auto-cancel removes the notification once it is tapped, and DEFAULT_ALL turns on the default
     * sound, vibration and lights.
     */
    private Notification createNotification(Context context, String content, Intent intent) {
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker("示例金融-您有新的消息")
                .setContentTitle("示例金融")
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .build();
    }
}
