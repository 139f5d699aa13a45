/*
 * Replays push messages through the service chain and checks what each message leaves behind. The
 * push helper starts GetuiPushService with a payload and requires it to start GetuiIntentService.
 * It then runs that service and compares the NotificationManager list from before and after to
 * find the new notification. The tests inspect the notification's text and the Intent its tap
 * would send: the screen, the title and the listType. They also check the per-list read flags in
 * SPUtil, the event types recorded since events() was called, and the unread dots on MainActivity.
 */
package com.example.mutapp.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.mutapp.R;
import com.example.mutapp.UserTestBase;
import com.example.mutapp.activity.ActivityListActivity;
import com.example.mutapp.activity.MainActivity;
import com.example.mutapp.activity.NoticeListActivity;
import com.example.mutapp.util.SPUtil;
import com.example.mutapp.view.SingleSelectLinearLayout;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GetuiIntentServiceTest extends UserTestBase {

    // Push messages
    @Test
    public void orderPushPostsNotificationAndShowsTheRedDots() throws Exception {
        // Forget the intent service an earlier test's MainActivity registered.
        Field registered = PushManager.class.getDeclaredField("intentServiceClass");
        registered.setAccessible(true);
        // PushManager is one instance shared by all tests and the field is private, hence
        // reflection; from here on, a push only reaches GetuiIntentService if the launch below
        // registers it again.
        registered.set(PushManager.getInstance(), null);
        MainActivity main = launch(MainActivity.class);
        // Launching MainActivity must start GetuiPushService before anything else starts a
        // service.
        assertTrue(starts(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), GetuiPushService.class));
        click(((SingleSelectLinearLayout) main.findViewById(R.id.ll_main_tab)).getChildAt(3));
        assertEquals(View.GONE, main.findViewById(R.id.unread_iv).getVisibility());
        // Events are gathered only from this point, so the later comparison counts what the pushes
        // cause and not the launch.
        Events events = events();

        // msgtp 4 is expected to behave as an order push: the order list with listType 0, the
        // order_read flag set, and a single event of type 7.
        Notification notification = push("{\"msgtp\":\"4\",\"msgdesc\":\"您的订单已确认\"}");
        assertEquals("您的订单已确认", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = opened(notification);
        assertTrue(starts(open, NoticeListActivity.class));
        assertEquals("订单通知", open.getStringExtra("title"));
        assertEquals(0, open.getIntExtra("listType", -1));
        assertTrue(SPUtil.getBoolean("order_read"));
        assertEquals(Collections.singletonList(7), events.types);
        assertEquals(View.VISIBLE, main.findViewById(R.id.unread_iv).getVisibility());
        // isShown also needs every ancestor to be visible, so this holds only because the user tab
        // was selected above.
        assertTrue(main.findViewById(R.id.order_unread_iv).isShown());
    }

    @Test
    public void eachMessageTypeOpensItsScreenAndMarksItsList() throws Exception {
        MainActivity main = launch(MainActivity.class);
        Events events = events();

        // msgtp 0 opens ActivityListActivity and changes nothing else: no dot, no read flag and no
        // event.
        assertTrue(starts(opened(push("{\"msgtp\":\"0\",\"msgdesc\":\"新活动\"}")), ActivityListActivity.class));
        assertEquals(View.GONE, main.findViewById(R.id.unread_iv).getVisibility());
        assertTrue(events.types.isEmpty());

        // This notification is kept so that it can be opened again after the news push.
        Notification riskNote = push("{\"msgtp\":\"5\",\"msgdesc\":\"风险提示\"}");
        Intent risk = opened(riskNote);
        assertEquals("风控", risk.getStringExtra("title"));
        assertEquals(1, risk.getIntExtra("listType", -1));
        assertTrue(SPUtil.getBoolean("risk_read"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.risk_unread_iv).getVisibility());

        Intent news = opened(push("{\"msgtp\":\"7\",\"msgdesc\":\"最新消息\"}"));
        assertEquals("最新消息", news.getStringExtra("title"));
        assertEquals(2, news.getIntExtra("listType", -1));
        assertTrue(SPUtil.getBoolean("news_read"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.news_unread_iv).getVisibility());
        // The risk push and then the news push add events 6 and 8 in that order; the activity push
        // added none.
        assertEquals(Arrays.asList(6, 8), events.types);
        // If both notifications shared one pending Intent, this would read the news title.
        assertEquals("风控", opened(riskNote).getStringExtra("title"));   // each notification keeps its screen
        // Only the lists that were pushed to are marked, so order_read stays false in this test.
        assertFalse(SPUtil.getBoolean("order_read"));

        // A payload that is not JSON must post nothing, so push finds no new notification and
        // returns null.
        assertNull(push("not json"));
    }

    /**
     * Delivers a payload as the push connection does (push service, then the intent service) and
     * returns the notification it posted, or null.
     */
    private static Notification push(String payload) {
        // This snapshot is taken before delivery; the returned notification is the first one
        // missing from it.
        List<Notification> before = notifications();
        Application app = RuntimeEnvironment.getApplication();
        // The started-service list is cleared so that the next lookup returns what the push
        // service starts, not the intents from the MainActivity launch.
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(GetuiPushService.class,
                new Intent(app, GetuiPushService.class).putExtra("payload", payload)).create().startCommand(0, 1);
        Intent next = shadowOf(app).getNextStartedService();
        assertTrue(starts(next, GetuiIntentService.class));
        // The intent service runs on the exact Intent that the push service built, so the payload
        // extra carries through unchanged.
        Robolectric.buildService(GetuiIntentService.class, next).create().startCommand(0, 1);
        // Running the main looper's queue lets work posted to the main thread finish, such as the
        // notification and the dot updates, before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Notification n : notifications()) {
            if (!before.contains(n)) return n;
        }
        return null;
    }

    /** The screen the notification opens when tapped. */
    private static Intent opened(Notification notification) {
        // Robolectric's shadow returns the Intent the PendingIntent wraps without starting
        // anything.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }
}
