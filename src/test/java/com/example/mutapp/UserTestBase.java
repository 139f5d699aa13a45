package com.example.mutapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mutapp.activity.LoginActivity;
import com.example.mutapp.constant.EventMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the user screens' tests: logging in through LoginActivity, typing, the title bar. */
public abstract class UserTestBase extends AppTestBase {

    /** FileProvider caches its roots, which lie under each test's own external storage folder. */
    @Before
    public void clearFileProviderCache() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Logs in through LoginActivity as the user does and forgets the screens it started. */
    protected static void login(String phone, String password) throws Exception {
        final LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_pwd, password);
        click(login.findViewById(R.id.tv_login));
        waitFor(login::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the text (e.g. "保存") on the title bar. */
    protected static void tapTitleBar(Activity activity, String text) {
        View view = viewWithText(activity.findViewById(R.id.title_bar), text);
        assertTrue("title bar has no " + text, view != null && view.isShown());
        click(view);
    }

    protected static boolean titleIs(Activity activity, String title) {
        return viewWithText(activity.findViewById(R.id.title_bar), title) != null;
    }

    /** The verification code the server sent to the phone (the screen keeps it to compare). */
    protected static String sentCode(Activity activity) throws Exception {
        Field field = activity.getClass().getDeclaredField("verifyCode");
        field.setAccessible(true);
        return (String) field.get(activity);
    }

    /** The width of the bitmap an ImageView shows, or -1. */
    protected static int bitmapWidth(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    /** The activity started last, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static boolean starts(Intent intent, Class<?> cls) {
        return intent != null && intent.getComponent() != null
                && cls.getName().equals(intent.getComponent().getClassName());
    }

    /** Records the types of the events posted on the default EventBus from now on. */
    protected static Events events() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        return events;
    }

    public static class Events {
        public final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(EventMsg msg) {
            types.add(msg.type);
        }
    }
}
