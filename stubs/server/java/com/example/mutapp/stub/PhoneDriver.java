/*
 * The phone driver run by stubs/start: starts the stand-in API server (ApiServer) on a free port,
 * sends every host to it through the JVM proxy settings, points the sync SDK stand-in at a copy of
 * market.json (-Dtelteria.data), then launches SplashActivity under Robolectric as a phone would and
 * reads commands from standard input, one a line, printing what the screen shows after each:
 * screen | tap ID [N] | type ID TEXT | tab ID N | scroll ID | refresh ID | back | wait SECONDS |
 * push JSON | pick FILE | recreate.
 */
package com.example.mutapp.stub;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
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

import static org.robolectric.Shadows.shadowOf;

public class PhoneDriver {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        File data = new File(args.length > 0 ? args[0] : "stubs/data");
        ApiServer server = ApiServer.start(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        File market = File.createTempFile("market", ".json");
        market.deleteOnExit();
        Files.copy(new File(data, "market.json").toPath(), market.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("telteria.data", market.getAbsolutePath());
        // Session runs in Robolectric's own class loader: it learns everything from system properties
        Result result = new JUnitCore().run(Session.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** One activity on the back stack and how far its lifecycle has gone. */
    static class Screen {
        final ActivityController<? extends Activity> c;
        boolean started, resumed, stopped;
        Intent outside; // the last outside activity (gallery, camera...) it started

        Screen(ActivityController<? extends Activity> c) {
            this.c = c;
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        private final List<Screen> stack = new ArrayList<>();
        private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
        private final PrintStream out = System.out;
        private Application app;
        private int toasts, notes, startId;

        @Test
        public void phone() throws Exception {
            app = RuntimeEnvironment.getApplication();
            // targetSdkVersion 25: the manifest's permissions are granted at install
            String[] perms = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (perms != null) shadowOf(app).grantPermissions(perms);
            open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                out.println("> " + line);
                try {
                    command(line);
                } catch (Throwable t) {
                    out.print("crash: ");
                    t.printStackTrace(out);
                }
                out.flush();
            }
        }

        private void command(String line) throws Exception {
            String[] w = line.split("\\s+", 3);
            String cmd = w[0], arg = w.length > 1 ? w[1] : null, rest = w.length > 2 ? w[2] : null;
            if (cmd.equals("screen")) {
                screen();
                return;
            } else if (cmd.equals("wait")) {
                long end = System.currentTimeMillis() + (long) (Double.parseDouble(arg) * 1000);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
                    follow();
                }
            } else if (cmd.equals("push")) {
                push(line.substring(4).trim());
            } else if (cmd.equals("recreate")) {
                recreate();
            } else if (top() == null) {
                throw new IllegalStateException("no activity is showing");
            } else if (cmd.equals("back")) {
                top().c.get().onBackPressed();
            } else if (cmd.equals("pick")) {
                pick(new File(line.substring(4).trim()));
            } else if (arg == null) {
                error("usage: " + cmd + " ID ...");
                return;
            } else {
                View v = find(arg);
                if (v == null) return;
                if (cmd.equals("tap")) tap(v, rest);
                else if (cmd.equals("type") && v instanceof TextView) ((TextView) v).setText(rest == null ? "" : rest);
                else if (cmd.equals("tab") && v instanceof TabLayout) ((TabLayout) v).getTabAt(Integer.parseInt(rest)).select();
                else if (cmd.equals("tab") && v instanceof ViewPager) ((ViewPager) v).setCurrentItem(Integer.parseInt(rest));
                else if (cmd.equals("scroll") && v instanceof RecyclerView) scroll((RecyclerView) v);
                else if (cmd.equals("scroll") && v instanceof ScrollView) v.scrollTo(0, ((ScrollView) v).getChildAt(0).getHeight());
                else if (cmd.equals("refresh") && v instanceof SwipeRefreshLayout) refresh((SwipeRefreshLayout) v);
                else {
                    error("cannot " + cmd + " " + arg + " (" + v.getClass().getSimpleName() + ")");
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
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (!follow()) break;
            }
        }

        private boolean follow() throws Exception {
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                open(next);
                changed = true;
            }
            List<Screen> gone = new ArrayList<>();
            for (Screen s : new ArrayList<>(stack)) {
                if (s.c.get().isFinishing()) {
                    stack.remove(s);
                    gone.add(s);
                }
            }
            for (Screen s : gone) if (s.resumed) s.c.pause();
            Screen top = top();
            if (!gone.isEmpty() && top != null && !top.resumed) {
                if (top.stopped) top.c.restart();
                top.c.resume();
                top.resumed = true;
                top.stopped = false;
            }
            for (Screen s : gone) {
                if (s.started && !s.stopped) s.c.stop();
                s.c.destroy();
                out.println("  closed " + s.c.get().getClass().getSimpleName());
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                runService(next);
                changed = true;
            }
            long shown = ShadowToast.shownToastCount();
            if (shown > toasts) out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            toasts = (int) shown;
            return changed || !gone.isEmpty();
        }

        /** Starts an activity of the app as the system would, or reports an outside one. */
        private void open(Intent intent) throws Exception {
            ComponentName cn = intent.getComponent();
            if (cn == null) {
                ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
                if (ri != null && ri.activityInfo != null && app.getPackageName().equals(ri.activityInfo.packageName)) {
                    cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
                }
            }
            if (cn == null || !app.getPackageName().equals(cn.getPackageName())) {
                out.println("  started outside the app: " + intent.getAction()
                        + (intent.getData() != null ? " " + intent.getData() : "")
                        + (intent.hasExtra(MediaStore.EXTRA_OUTPUT) ? " output=" + intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : ""));
                if (top() != null) top().outside = intent;
                return;
            }
            Screen prev = top();
            if (prev != null && prev.resumed) {
                prev.c.pause();
                prev.resumed = false;
            }
            Screen s = new Screen(Robolectric.buildActivity(Class.forName(cn.getClassName()).asSubclass(Activity.class), intent));
            stack.add(s);
            out.println("  started " + s.c.get().getClass().getSimpleName());
            s.c.create();
            // an activity that finishes in onCreate goes straight to onDestroy, as on a phone
            if (!s.c.get().isFinishing()) {
                s.c.start().postCreate(null).resume().visible();
                s.started = s.resumed = true;
            }
            if (prev != null && prev.started && !prev.stopped) {
                prev.c.stop();
                prev.stopped = true;
            }
        }

        private void runService(Intent intent) throws Exception {
            Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> sc = services.get(cls);
            if (sc == null) {
                sc = Robolectric.buildService(cls, intent).create();
                services.put(cls, sc);
            }
            sc.withIntent(intent).startCommand(0, ++startId);
        }

        /** Delivers a push: the app's push service (the manifest's PushService) is started with the payload. */
        private void push(String json) throws Exception {
            Class<?> cls = null;
            for (ServiceInfo si : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_SERVICES).services) {
                Class<?> c = Class.forName(si.name);
                if (PushService.class.isAssignableFrom(c)) cls = c;
            }
            if (cls == null) {
                error("the manifest declares no push service");
                return;
            }
            runService(new Intent(app, cls).putExtra(PushService.EXTRA_PAYLOAD, json));
            settle();
            List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                    .getAllNotifications();
            if (all.size() <= notes) out.println("  no notification");
            for (int i = notes; i < all.size(); i++) {
                Notification n = all.get(i);
                PendingIntent pi = n.contentIntent;
                Intent target = pi == null ? null : shadowOf(pi).getSavedIntent();
                out.println("  notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                        + (target != null && target.getComponent() != null ? " -> " + target.getComponent().getShortClassName() : ""));
            }
            notes = all.size();
        }

        /** Answers the top activity's pending gallery (ACTION_PICK) or camera (ACTION_IMAGE_CAPTURE) request. */
        private void pick(File file) throws Exception {
            Screen s = top();
            ShadowActivity sa = shadowOf(s.c.get());
            ShadowActivity.IntentForResult r = sa.getNextStartedActivityForResult();
            Intent req = r != null ? r.intent : s.outside;
            s.outside = null;
            if (req == null || !file.isFile()) {
                error(req == null ? "no gallery or camera request is waiting" : "no such file " + file);
                return;
            }
            Intent data = new Intent();
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(req.getAction())) {
                Uri output = req.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                OutputStream os = app.getContentResolver().openOutputStream(output);
                try {
                    Files.copy(file.toPath(), os);
                } finally {
                    os.close();
                }
            } else {
                data.setData(Uri.fromFile(file.getAbsoluteFile()));
            }
            sa.receiveResult(req, Activity.RESULT_OK, data);
        }

        /** The process is killed: every activity goes, and the top one is restored from its saved state. */
        private void recreate() throws Exception {
            Screen s = top();
            if (s == null) {
                error("no activity is showing");
                return;
            }
            Bundle saved = new Bundle();
            if (s.resumed) s.c.pause();
            s.c.saveInstanceState(saved);
            if (s.started && !s.stopped) s.c.stop();
            for (int i = stack.size() - 1; i >= 0; i--) stack.get(i).c.destroy();
            stack.clear();
            Activity old = s.c.get();
            Screen n = new Screen(Robolectric.buildActivity(old.getClass(), old.getIntent()));
            stack.add(n);
            out.println("  restored " + old.getClass().getSimpleName());
            n.c.create(saved);
            if (!n.c.get().isFinishing()) {
                n.c.start().restoreInstanceState(saved).postCreate(saved).resume().visible();
                n.started = n.resumed = true;
            }
        }

        // ---------------------------------------------------------------- views

        private void tap(View v, String nth) throws Exception {
            if (nth != null) {
                int n = Integer.parseInt(nth);
                if (v instanceof RecyclerView) {
                    v = item((RecyclerView) v, n);
                    if (v == null) return;
                    if (!v.isClickable() && !v.hasOnClickListeners()) {
                        View c = clickable(v);
                        if (c != null) v = c;
                    }
                } else if (v instanceof AdapterView) {
                    AdapterView<?> av = (AdapterView<?>) v;
                    av.performItemClick(av.getChildAt(n - av.getFirstVisiblePosition()), n, av.getItemIdAtPosition(n));
                    return;
                } else if (v instanceof ViewGroup && n < ((ViewGroup) v).getChildCount()) {
                    v = ((ViewGroup) v).getChildAt(n);
                } else {
                    error("no child " + n);
                    return;
                }
            }
            // a touch goes to the nearest clickable view under the finger
            View t = v;
            while (t != null && !t.isClickable() && !t.hasOnClickListeners()) {
                t = t.getParent() instanceof View ? (View) t.getParent() : null;
            }
            (t != null ? t : v).performClick();
        }

        private View clickable(View v) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (v.isClickable() || v.hasOnClickListeners()) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View c = clickable(((ViewGroup) v).getChildAt(i));
                    if (c != null) return c;
                }
            }
            return null;
        }

        /** Brings list item n on screen and returns its view. */
        private View item(RecyclerView rv, int n) {
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            if (n < 0 || n >= count) {
                error("no item " + n + " (" + count + " items)");
                return null;
            }
            rv.scrollToPosition(n);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
            if (h == null) {
                layout(rv);
                h = rv.findViewHolderForAdapterPosition(n);
            }
            if (h == null) error("item " + n + " is not laid out");
            return h == null ? null : h.itemView;
        }

        private void layout(View v) {
            View root = v.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getResources().getDisplayMetrics().heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }

        private void scroll(RecyclerView rv) throws Exception {
            int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            if (count == 0) return;
            rv.scrollToPosition(count - 1);
            shadowOf(Looper.getMainLooper()).idle();
            if (rv.getHeight() == 0) layout(rv);
            Method m = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
            m.setAccessible(true);
            m.invoke(rv, 0, 1);
        }

        private void refresh(SwipeRefreshLayout srl) throws Exception {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            srl.setRefreshing(true);
            SwipeRefreshLayout.OnRefreshListener l = (SwipeRefreshLayout.OnRefreshListener) f.get(srl);
            if (l != null) l.onRefresh();
        }

        /** The windows of the top activity, topmost first: its popups and dialogs, then the activity itself. */
        private List<View> windows() {
            List<View> roots = new ArrayList<>();
            Activity a = top().c.get();
            View decor = a.getWindow().getDecorView();
            for (View r : WindowManagerGlobal.getInstance().getWindowViews()) {
                if (r != decor && r.isShown() && owner(r) == a) roots.add(0, r);
            }
            roots.add(decor);
            return roots;
        }

        private Activity owner(View root) {
            android.content.Context c = root.getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
                c = ((android.content.ContextWrapper) c).getBaseContext();
            }
            return c instanceof Activity ? (Activity) c : null;
        }

        private View find(String name) {
            int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
            if (id == 0) id = app.getResources().getIdentifier(name, "id", "android");
            if (id == 0) {
                error("unknown id " + name);
                return null;
            }
            for (View root : windows()) {
                View v = find(root, id);
                if (v != null) return v;
            }
            error(name + " is not on the screen");
            return null;
        }

        private View find(View v, int id) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (v.getId() == id) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View c = ((ViewGroup) v).getChildAt(i);
                    View found = onPage(v, c) ? find(c, id) : null;
                    if (found != null) return found;
                }
            }
            return null;
        }

        /** Only the current page of a ViewPager is on the screen. */
        private boolean onPage(View parent, View child) {
            if (!(parent instanceof ViewPager) || ((ViewPager.LayoutParams) child.getLayoutParams()).isDecor) return true;
            try {
                Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
                f.setAccessible(true);
                return f.getInt(child.getLayoutParams()) == ((ViewPager) parent).getCurrentItem();
            } catch (Exception e) {
                return true;
            }
        }

        private String name(View v) {
            if (v.getId() == View.NO_ID || v.getId() == 0) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return null;
            }
        }

        private void screen() {
            Screen s = top();
            if (s == null) {
                out.println("(the app has closed)");
                return;
            }
            out.println("screen: " + s.c.get().getClass().getSimpleName());
            List<View> roots = windows();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View r = roots.get(i);
                if (i < roots.size() - 1) out.println("  -- " + (r.getClass().getSimpleName().contains("Popup") ? "popup" : "dialog"));
                dump(r, i < roots.size() - 1 ? "    " : "  ");
            }
            if (ShadowToast.getTextOfLatestToast() != null) out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }

        private void dump(View v, String ind) {
            if (v.getVisibility() != View.VISIBLE) return;
            String name = name(v);
            if (name != null) {
                String d = describe(v);
                if (d != null) out.println(ind + name + (d.isEmpty() ? "" : ": " + d));
            }
            if (v instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) v;
                RecyclerView.Adapter ad = rv.getAdapter();
                for (int p = 0; ad != null && p < ad.getItemCount(); p++) {
                    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
                    if (h == null) {
                        h = ad.createViewHolder(rv, ad.getItemViewType(p));
                        ad.bindViewHolder(h, p);
                    }
                    List<String> t = new ArrayList<>();
                    texts(h.itemView, t, false);
                    out.println(ind + "  [" + p + "] " + join(t));
                }
            } else if (v instanceof ViewGroup && !(v instanceof TabLayout)) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View c = ((ViewGroup) v).getChildAt(i);
                    if (onPage(v, c)) dump(c, ind);
                }
            }
        }

        /** What a view with an id shows; null when it shows nothing and cannot be tapped. */
        private String describe(View v) {
            if (v instanceof CompoundButton) {
                return (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + ((TextView) v).getText();
            }
            if (v instanceof EditText && ((EditText) v).getText().length() == 0) {
                CharSequence hint = ((EditText) v).getHint();
                return "\"\"" + (hint != null ? " (hint: " + hint + ")" : "");
            }
            if (v instanceof TextView) return "\"" + ((TextView) v).getText() + "\"";
            if (v instanceof TabLayout) {
                TabLayout tl = (TabLayout) v;
                List<String> t = new ArrayList<>();
                for (int i = 0; i < tl.getTabCount(); i++) {
                    t.add(tl.getTabAt(i).getText() + (i == tl.getSelectedTabPosition() ? "*" : ""));
                }
                return "tabs [" + join(t) + "]";
            }
            if (v instanceof ViewPager) {
                ViewPager vp = (ViewPager) v;
                return "page " + vp.getCurrentItem() + " of " + (vp.getAdapter() == null ? 0 : vp.getAdapter().getCount());
            }
            if (v instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) v;
                return (rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount()) + " items";
            }
            if (v instanceof WebView) {
                ShadowWebView sw = shadowOf((WebView) v);
                String html = sw.getLastLoadDataWithBaseURL() != null ? sw.getLastLoadDataWithBaseURL().data
                        : sw.getLastLoadData() != null ? sw.getLastLoadData().data : null;
                if (html == null) return "url " + sw.getLastLoadedUrl();
                String text = html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
                return "html \"" + (text.length() > 200 ? text.substring(0, 200) + "…" : text) + "\"";
            }
            List<String> t = new ArrayList<>();
            if (v instanceof ViewGroup) texts(v, t, true);
            if (!t.isEmpty()) return "[" + join(t) + "]";
            return v.isClickable() || v.hasOnClickListeners() ? "<" + v.getClass().getSimpleName() + ">" : null;
        }

        /** Texts under v; with own, those of views without an id that no other id'd view holds. */
        private void texts(View v, List<String> t, boolean own) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView) {
                CharSequence s = ((TextView) v).getText();
                if (s.length() > 0 && (!own || name(v) == null)) t.add(s + (v.isSelected() ? "*" : ""));
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View c = ((ViewGroup) v).getChildAt(i);
                    if (!onPage(v, c) || own && (name(c) != null || c instanceof RecyclerView)) continue;
                    texts(c, t, own);
                }
            }
        }

        private static String join(List<String> parts) {
            StringBuilder sb = new StringBuilder();
            for (String p : parts) sb.append(sb.length() > 0 ? " | " : "").append(p.replace('\n', ' '));
            return sb.toString();
        }
    }
}
