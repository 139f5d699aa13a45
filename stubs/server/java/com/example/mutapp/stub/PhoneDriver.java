/*
 * The phone driver run by stubs/start: starts the stand-in API server (ApiServer) on a free port,
 * sends every host to it through the JVM proxy settings, points the sync SDK stand-in at a copy of
 * market.json (-Dwilddog.data), launches SplashActivity under Robolectric as a phone would, then
 * reads commands from standard input, one a line, and prints what the screen shows:
 * screen | tap ID [N] | tap TEXT | type ID TEXT | tab ID N | scroll ID | refresh ID | back |
 * wait SECONDS | push JSON | open N | pick FILE | recreate. The verification codes that the server
 * sends by SMS are printed as they go out. The app's own prints and log go to standard error.
 */
package com.example.mutapp.stub;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mutapp.activity.SplashActivity;
import com.igexin.sdk.PushService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

public class PhoneDriver {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        ApiServer server = ApiServer.start(0, data);
        server.printSmsTo(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        File market = File.createTempFile("market", ".json");
        market.deleteOnExit();
        Files.copy(new File(data, "market.json").toPath(), market.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("wilddog.data", market.getAbsolutePath());
        // Session runs in Robolectric's class loader; it shares only the system properties with main
        Result result = new JUnitCore().run(Session.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** An activity of the back stack; state 0 created only, 1 resumed, 2 stopped. */
    static class Screen {
        final ActivityController<? extends Activity> c;
        int state;

        Screen(ActivityController<? extends Activity> c) {
            this.c = c;
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private final List<Screen> stack = new ArrayList<>();
        private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
        private PrintStream out;
        private Application app;
        private final List<Notification> notes = new ArrayList<>();
        private int toasts, startId;

        @Test
        public void phone() throws Exception {
            out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
            ShadowLog.stream = System.err;
            app = RuntimeEnvironment.getApplication();
            // targetSdkVersion 25: the manifest's permissions are granted at install
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions);
            open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line; (line = in.readLine()) != null; out.flush()) {
                if ((line = line.trim()).isEmpty() || line.startsWith("#")) continue;
                out.println("> " + line);
                try {
                    command(line);
                } catch (Throwable t) {
                    out.print("crash: ");
                    t.printStackTrace(out);
                }
            }
        }

        private void command(String line) throws Exception {
            String[] w = line.split("\\s+", 3);
            String cmd = w[0], id = w.length > 1 ? w[1] : "", rest = w.length > 2 ? w[2] : null;
            if (cmd.equals("screen")) {
                screen();
                return;
            } else if (cmd.equals("wait")) {
                // real time for the network and Rx threads, the same time on the app's clock
                for (long n = Math.round(Double.parseDouble(id) * 20); n > 0; n--) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                    follow();
                }
            } else if (cmd.equals("push")) {
                push(line.substring(4).trim());
            } else if (cmd.equals("open")) {
                // a tap on the notification sends its content intent, also when the app has closed
                int n = id.matches("\\d+") ? Integer.parseInt(id) : -1;
                if (n < 0 || n >= notes.size() || notes.get(n).contentIntent == null) {
                    error("no notification " + id + " to open");
                    return;
                }
                notes.get(n).contentIntent.send();
            } else if (!cmd.matches("tap|type|tab|scroll|refresh|back|pick|recreate")) {
                error("unknown command " + cmd);
                return;
            } else if (top() == null) {
                error("no activity is showing");
                return;
            } else if (cmd.equals("recreate")) {
                recreate();
            } else if (cmd.equals("back")) {
                // the topmost window takes the key: a dialog or popup closes, else the activity goes back
                View window = windows().get(0);
                if (window == top().c.get().getWindow().getDecorView()) {
                    top().c.get().onBackPressed();
                } else {
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            } else if (cmd.equals("pick")) {
                if (!pick(new File(line.substring(4).trim()))) return;
            } else {
                View v = find(id, cmd.equals("tap"));
                if (v == null) return;
                if (cmd.equals("tap")) {
                    if (!tap(v, rest)) return;
                } else if (cmd.equals("type") && v instanceof DatePicker && String.valueOf(rest).matches("\\d+-\\d+-\\d+")) {
                    // as a person's spin: the picker's OnDateChangedListener fires
                    String[] d = rest.split("-");
                    ((DatePicker) v).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
                } else if (cmd.equals("type") && v instanceof TextView) {
                    ((TextView) v).setText(rest == null ? "" : rest);
                } else if (cmd.equals("tab") && v instanceof TabLayout) {
                    ((TabLayout) v).getTabAt(Integer.parseInt(rest)).select();
                } else if (cmd.equals("tab") && v instanceof ViewPager) {
                    ((ViewPager) v).setCurrentItem(Integer.parseInt(rest));
                } else if (cmd.equals("scroll") && v instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) v;
                    rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
                    shadowOf(Looper.getMainLooper()).idle();
                    Method m = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
                    m.setAccessible(true);
                    // A finger drag reports its real distance to onScrolled. Here, after the jump
                    // to the last item, listeners get one call with dy 1, whatever the distance
                    // scrolled.
                    m.invoke(rv, 0, 1);
                } else if (cmd.equals("refresh") && v instanceof SwipeRefreshLayout && v.isEnabled()) {
                    // In the support library, setRefreshing(true) on its own does not call the
                    // OnRefreshListener. The listener is read from the private field and called by
                    // hand, as a pull gesture would call it.
                    Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
                    f.setAccessible(true);
                    ((SwipeRefreshLayout) v).setRefreshing(true);
                    ((SwipeRefreshLayout.OnRefreshListener) f.get(v)).onRefresh();
                } else {
                    error("cannot " + cmd + " " + id + " (" + v.getClass().getSimpleName() + ")");
                    return;
                }
            }
            settle();
            out.println("now: " + (top() == null ? "(the app has closed)" : top().c.get().getClass().getSimpleName()));
        }

        private void error(String msg) {
            out.println("error: " + msg);
        }

        private Screen top() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        // ---------------------------------------------------------------- activities and services

        /** Idles the main looper and follows what the app started or finished until nothing changes. */
        private void settle() throws Exception {
            // On a phone the looper never stops, but here each call runs at most 20 rounds of
            // idling and following. A longer chain of activity or service starts is taken up only
            // by the next command or wait step.
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!follow()) break;
            }
        }

        private boolean follow() throws Exception {
            boolean changed = false;
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) open(next);
            List<Screen> gone = new ArrayList<>();
            for (Screen s : stack) if (s.c.get().isFinishing()) gone.add(s);
            stack.removeAll(gone);
            for (Screen s : gone) if (s.state == 1) s.c.pause();
            Screen top = top();
            if (!gone.isEmpty() && top != null && top.state == 2) {
                top.c.restart().resume();
                top.state = 1;
            }
            for (Screen s : gone) {
                if (s.state == 1) s.c.stop();
                s.c.destroy();
                out.println("  closed " + s.c.get().getClass().getSimpleName());
            }
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; changed = true) runService(next);
            if (ShadowToast.shownToastCount() > toasts) out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            toasts = ShadowToast.shownToastCount();
            return changed || !gone.isEmpty();
        }

        /** Starts an activity of the app as the system would; an outside one (dialer, gallery, camera) is reported. */
        private void open(Intent intent) throws Exception {
            // Android resolves an implicit intent through the manifests' intent filters, and these
            // may pick an activity of this app. Here any intent without a component, and any
            // intent for another package, is only printed and starts nothing.
            if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
                out.println("  started outside the app: " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                        + (intent.hasExtra(MediaStore.EXTRA_OUTPUT) ? " output=" + intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : ""));
                return;
            }
            Screen prev = top();
            if (prev != null && prev.state == 1) prev.c.pause();
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Screen s = new Screen(Robolectric.buildActivity(cls, intent));
            stack.add(s);
            out.println("  started " + cls.getSimpleName());
            // an activity that finishes in onCreate goes straight to onDestroy, as on a phone
            if (!s.c.create().get().isFinishing()) {
                s.c.start().postCreate(null).resume().visible();
                s.state = 1;
            }
            if (prev != null && prev.state == 1) {
                prev.c.stop();
                prev.state = 2;
            }
        }

        private void runService(Intent intent) throws Exception {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            if (!services.containsKey(cls)) services.put(cls, Robolectric.buildService(cls, intent).create());
            // Here startId counts across all services, while Android numbers start requests per
            // service. A service started after others therefore sees gaps in its ids, and its
            // first id may be above 1.
            services.get(cls).withIntent(intent).startCommand(0, ++startId);
        }

        /** Delivers a push: the manifest's PushService is started with the payload; prints the new notifications. */
        private void push(String json) throws Exception {
            for (ServiceInfo si : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
                if (PushService.class.isAssignableFrom(Class.forName(si.name))) {
                    runService(new Intent().setClassName(app, si.name).putExtra(PushService.EXTRA_PAYLOAD, json));
                }
            }
            settle();
            List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            all.removeAll(notes); // the manager keeps no order: the new ones are numbered as printed
            if (all.isEmpty()) out.println("  no notification");
            for (Notification n : all) {
                Intent target = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
                out.println("  notification " + notes.size() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                        + (target != null && target.getComponent() != null ? " -> " + target.getComponent().getShortClassName() : ""));
                notes.add(n);
            }
        }

        /** Answers the top activity's waiting gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) request. */
        private boolean pick(File file) throws Exception {
            ShadowActivity sa = shadowOf(top().c.get());
            ShadowActivity.IntentForResult r = null; // the queue holds every start: keep the last gallery or camera one
            for (ShadowActivity.IntentForResult i; (i = sa.getNextStartedActivityForResult()) != null; ) {
                if (i.requestCode >= 0 && String.valueOf(i.intent.getAction()).matches(".*(PICK|IMAGE_CAPTURE)")) r = i;
            }
            if (r == null || !file.isFile()) {
                error(r == null ? "no gallery or camera request is waiting" : "no such file " + file);
                return false;
            }
            Intent data = new Intent();
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction())) {
                // the camera writes the picture to EXTRA_OUTPUT (a FileProvider content Uri)
                OutputStream os = app.getContentResolver().openOutputStream((Uri) r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                try {
                    Files.copy(file.toPath(), os);
                } finally {
                    os.close();
                }
            } else {
                // A gallery on a phone usually answers with a content Uri; here the result carries
                // a file Uri of the given path.
                data.setData(Uri.fromFile(file.getAbsoluteFile()));
            }
            sa.receiveResult(r.intent, Activity.RESULT_OK, data);
            return true;
        }

        /** The process is killed: every activity goes, and the top one is restored from its saved state. */
        private void recreate() {
            Screen s = top();
            Bundle saved = new Bundle();
            // On a phone the stopped activities below also save their state before the kill. Here
            // only a resumed top saves, and a top that is not resumed (state 0 or 2) is restored
            // from an empty Bundle.
            if (s.state == 1) s.c.pause().saveInstanceState(saved).stop();
            // A killed process runs no onDestroy on a phone, but here every activity of the stack
            // is destroyed, so its onDestroy code runs. Only the top one comes back. A phone would
            // also recreate the lower ones as the user goes back; here, back from the restored
            // activity closes the app.
            for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).c.destroy();
            stack.clear();
            Activity old = s.c.get();
            Screen n = new Screen(Robolectric.buildActivity(old.getClass(), old.getIntent()));
            stack.add(n);
            out.println("  restored " + old.getClass().getSimpleName());
            if (!n.c.create(saved).get().isFinishing()) {
                n.c.start().restoreInstanceState(saved).postCreate(saved).resume().visible();
                n.state = 1;
            }
        }

        // ---------------------------------------------------------------- views

        private boolean tap(View v, String nth) {
            if (nth != null) {
                int n = Integer.parseInt(nth);
                if (v instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) v;
                    if (n >= 0 && n < rv.getAdapter().getItemCount()) {
                        rv.scrollToPosition(n);
                        shadowOf(Looper.getMainLooper()).idle();
                    }
                    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
                    View c = h == null ? null : first(h.itemView, x -> x.isClickable() || x.hasOnClickListeners());
                    v = c != null ? c : h == null ? null : h.itemView;
                } else {
                    v = v instanceof ViewGroup && n < ((ViewGroup) v).getChildCount() ? ((ViewGroup) v).getChildAt(n) : null;
                }
                if (v == null) {
                    error("no item " + n);
                    return false;
                }
            }
            // a touch goes to the nearest clickable view under the finger
            for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
                if (t.isClickable() || t.hasOnClickListeners()) {
                    // performClick does not check isEnabled, so a disabled view's listener still
                    // runs here. A touch on a phone leaves a disabled view unclicked.
                    t.performClick();
                    return true;
                }
            }
            v.performClick();
            return true;
        }

        /** The windows of the top activity, topmost first: its popups and dialogs, then the activity. */
        private List<View> windows() {
            List<View> roots = new ArrayList<>();
            Activity a = top().c.get();
            for (View r : WindowManagerGlobal.getInstance().getWindowViews()) {
                Context c = r.getContext();
                while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
                if (c == a && r.isShown() && r != a.getWindow().getDecorView()) roots.add(0, r);
            }
            roots.add(a.getWindow().getDecorView());
            return roots;
        }

        /** The view with that id; with byText, when name is no id, the first view whose text contains it. */
        private View find(String name, boolean byText) {
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
            for (View root : windows()) {
                final int wanted = id;
                View v = id != 0 ? first(root, x -> x.getId() == wanted)
                        : byText ? first(root, x -> x instanceof TextView && ((TextView) x).getText().toString().contains(name)) : null;
                if (v != null) return v;
            }
            error(id != 0 ? name + " is not on the screen" : byText ? "no text " + name + " on the screen" : "unknown id " + name);
            return null;
        }

        /** The first view on the screen, v or under it, that matches. */
        private View first(View v, Predicate<View> p) {
            if (!shown(v) || p.test(v)) return shown(v) ? v : null;
            for (View c : children(v)) {
                View found = first(c, p);
                if (found != null) return found;
            }
            return null;
        }

        /** The children on the screen: of a ViewPager only the current page. */
        private List<View> children(View v) {
            List<View> list = new ArrayList<>();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                View c = ((ViewGroup) v).getChildAt(i);
                if (v instanceof ViewPager && !((ViewPager.LayoutParams) c.getLayoutParams()).isDecor) {
                    try {
                        Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
                        f.setAccessible(true);
                        if (f.getInt(c.getLayoutParams()) != ((ViewPager) v).getCurrentItem()) continue;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
                list.add(c);
            }
            return list;
        }

        /** Visible and not moved off the screen (translated by its width or more). */
        private boolean shown(View v) {
            int width = v.getWidth() > 0 ? v.getWidth() : v.getResources().getDisplayMetrics().widthPixels;
            return v.getVisibility() == View.VISIBLE && Math.abs(v.getTranslationX()) < width;
        }

        private String name(View v) {
            try {
                return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return null; // an id made in code
            }
        }

        private void screen() {
            if (top() == null) {
                out.println("(the app has closed)");
                return;
            }
            out.println("screen: " + top().c.get().getClass().getSimpleName());
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                boolean window = i < roots.size() - 1;
                if (window) out.println("  -- " + (roots.get(i).getClass().getSimpleName().contains("Popup") ? "popup" : "dialog"));
                dump(roots.get(i), window ? "    " : "  ");
            }
            if (ShadowToast.getTextOfLatestToast() != null) out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }

        private void dump(View v, String indent) {
            if (!shown(v)) return;
            String name = name(v), d = name == null ? null : describe(v);
            if (d != null) out.println(indent + name + ": " + d);
            if (v instanceof RecyclerView) {
                // every item by position, from its laid-out holder or a holder bound for reading
                RecyclerView rv = (RecyclerView) v;
                RecyclerView.Adapter ad = rv.getAdapter();
                for (int p = 0; ad != null && p < ad.getItemCount(); p++) {
                    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
                    if (h == null) {
                        // A RecyclerView on a phone binds only the positions it lays out. Here the
                        // adapter also creates and binds a holder for each position without one,
                        // so its bind code runs for items the user has not scrolled to. Each such
                        // holder is dropped after reading, not recycled.
                        h = ad.createViewHolder(rv, ad.getItemViewType(p));
                        ad.bindViewHolder(h, p);
                    }
                    List<String> t = new ArrayList<>();
                    texts(h.itemView, t, false);
                    out.println(indent + "  [" + p + "] " + join(t));
                }
            } else if (!(v instanceof TabLayout)) {
                for (View c : children(v)) dump(c, indent);
            }
        }

        /** What a view with an id shows; null when it shows nothing and takes no clicks. */
        private String describe(View v) {
            if (v instanceof CompoundButton) return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + flat(((TextView) v).getText());
            if (v instanceof EditText && ((EditText) v).length() == 0) return "\"\" (hint: " + ((EditText) v).getHint() + ")";
            if (v instanceof TextView) return "\"" + flat(((TextView) v).getText()) + "\"";
            List<String> t = new ArrayList<>();
            if (v instanceof TabLayout) {
                TabLayout tl = (TabLayout) v;
                for (int i = 0; i < tl.getTabCount(); i++) t.add(tl.getTabAt(i).getText() + (i == tl.getSelectedTabPosition() ? "*" : ""));
                return "tabs [" + join(t) + "]";
            }
            if (v instanceof ViewPager) return "page " + ((ViewPager) v).getCurrentItem() + " of " + ((ViewPager) v).getAdapter().getCount();
            if (v instanceof RecyclerView) return ((RecyclerView) v).getAdapter().getItemCount() + " items";
            if (v instanceof WebView) {
                ShadowWebView sw = shadowOf((WebView) v);
                if (sw.getLastLoadDataWithBaseURL() == null) return "url " + sw.getLastLoadedUrl();
                String text = sw.getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
                return "html \"" + (text.length() > 200 ? text.substring(0, 200) + "…" : text) + "\"";
            }
            if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
                return "image " + ((ImageView) v).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) v).getDrawable().getIntrinsicHeight();
            }
            texts(v, t, true);
            if (!t.isEmpty()) return "[" + join(t) + "]";
            return v.isClickable() || v.hasOnClickListeners() ? "<" + v.getClass().getSimpleName() + ">" : null;
        }

        /** The texts under v; with own, only of views that no other view with an id holds (selected ones marked *). */
        private void texts(View v, List<String> t, boolean own) {
            if (!shown(v)) return;
            if (v instanceof TextView && ((TextView) v).length() > 0) t.add(((TextView) v).getText() + (own && v.isSelected() ? "*" : ""));
            for (View c : children(v)) {
                if (!own || name(c) == null && !(c instanceof RecyclerView)) texts(c, t, own);
            }
        }

        private static String join(List<String> parts) {
            StringBuilder sb = new StringBuilder();
            for (String p : parts) sb.append(sb.length() > 0 ? " | " : "").append(flat(p));
            return sb.toString();
        }

        private static String flat(CharSequence s) {
            return String.valueOf(s).replace('\n', ' ');
        }
    }
}
