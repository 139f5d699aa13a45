// Stand-in for the realtime-sync SDK's repository: the data tree is read from the JSON file named
// by -Dwilddog.data, value listeners are answered on the main thread, and onDisconnect writes are
// queued until goOffline.
package com.wilddog.client.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.wilddog.client.DataSnapshot;
import com.wilddog.client.SyncReference;
import com.wilddog.client.ValueEventListener;
import com.wilddog.client.snapshot.ChildKey;
import com.wilddog.client.snapshot.Node;
import com.wilddog.client.utilities.encoding.a;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Repo {
    private static class Registration {
        Path path;
        ValueEventListener listener;
        boolean once;
        Object last;
    }

    private static class Write {
        Path path;
        Object value;
    }

    private final Gson gson = new Gson();
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Write> queue = new ArrayList<>();
    private Object root = new LinkedHashMap<String, Object>();
    private String fileName;
    private String fileText;
    private volatile Thread poller;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            refresh();
            notifyChanged();
        }
    };

    /** Runs on the main looper: now when called there, else posted. */
    public void scheduleNow(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void addListener(Path path, ValueEventListener listener, boolean once) {
        refresh();
        Registration registration = new Registration();
        registration.path = path;
        registration.listener = listener;
        registration.once = once;
        registration.last = copy(valueAt(path));
        registrations.add(registration);
        answer(registration, registration.last);
        updatePolling();
    }

    public void removeListener(Path path, ValueEventListener listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if (registration.listener == listener && registration.path.equals(path)) {
                it.remove();
            }
        }
        updatePolling();
    }

    public void onDisconnectSetValue(Path path, Node node, SyncReference.CompletionListener listener) {
        enqueue(path, node.getValue());
        acknowledge(path, listener);
    }

    public void onDisconnectUpdate(Path path, Map update, SyncReference.CompletionListener listener, Map original) {
        for (Object o : update.entrySet()) {
            Map.Entry<ChildKey, Node> entry = (Map.Entry<ChildKey, Node>) o;
            enqueue(path.child(entry.getKey().asString()), entry.getValue().getValue());
        }
        acknowledge(path, listener);
    }

    /** Drops the queued writes at this path and below. */
    public void onDisconnectCancel(Path path, SyncReference.CompletionListener listener) {
        Iterator<Write> it = queue.iterator();
        while (it.hasNext()) {
            if (it.next().path.startsWith(path)) {
                it.remove();
            }
        }
        acknowledge(path, listener);
    }

    /** Applies the queued writes, writes the tree back to the file and notifies the listeners. */
    public void goOffline() {
        refresh();
        if (!queue.isEmpty()) {
            for (Write write : queue) {
                root = put(root, write.path.getSegments(), 0, write.value);
            }
            queue.clear();
            if (fileName != null) {
                fileText = gson.toJson(root);
                try {
                    Files.write(Paths.get(fileName), fileText.getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        notifyChanged();
    }

    private void enqueue(Path path, Object value) {
        Write write = new Write();
        write.path = path;
        write.value = value;
        queue.add(write);
    }

    private void acknowledge(Path path, SyncReference.CompletionListener listener) {
        if (listener != null) {
            // In this stub the listener is told of success at once, with no error and on the
            // calling thread, before any write is applied; the Wilddog SDK calls it only after its
            // server has answered the request.
            listener.onComplete(null, new SyncReference(this, path));
        }
    }

    /** Rereads the tree when the file name or its content changed; a missing or unset file is an empty tree. */
    private void refresh() {
        String name = System.getProperty("wilddog.data");
        String text = null;
        if (name != null) {
            try {
                text = new String(Files.readAllBytes(Paths.get(name)), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = null;
            }
        }
        if (equal(name, fileName) && equal(text, fileText)) {
            return;
        }
        fileName = name;
        fileText = text;
        Object tree = text == null ? null : gson.fromJson(text, Object.class);
        root = tree == null ? new LinkedHashMap<String, Object>() : tree;
    }

    /** Answers the value listeners whose value changed since their last answer. */
    private void notifyChanged() {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.once) {
                continue;
            }
            Object now = valueAt(registration.path);
            if (!equal(now, registration.last)) {
                registration.last = copy(now);
                answer(registration, registration.last);
            }
        }
    }

    private void answer(final Registration registration, final Object value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!registrations.contains(registration)) {
                    return;
                }
                if (registration.once) {
                    registrations.remove(registration);
                    updatePolling();
                }
                registration.listener.onDataChange(new DataSnapshot(copy(value)));
            }
        });
    }

    /** Polls the file about once a second while value listeners remain. */
    private void updatePolling() {
        boolean wanted = false;
        for (Registration registration : registrations) {
            if (!registration.once) {
                wanted = true;
            }
        }
        if (wanted && poller == null) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            return;
                        }
                        new Handler(Looper.getMainLooper()).post(check);
                    }
                }
            }, "wilddog-poll");
            thread.setDaemon(true);
            poller = thread;
            thread.start();
        } else if (!wanted && poller != null) {
            poller.interrupt();
            poller = null;
        }
    }

    private Object valueAt(Path path) {
        Object node = root;
        for (String segment : path.getSegments()) {
            if (node instanceof Map) {
                node = ((Map) node).get(segment);
            } else if (node instanceof List) {
                int index = index(segment);
                List list = (List) node;
                node = index >= 0 && index < list.size() ? list.get(index) : null;
            } else {
                return null;
            }
        }
        return node;
    }

    /** Returns the node with value written at segments[i..]; list items by index, map keys otherwise. */
    private Object put(Object node, List<String> segments, int i, Object value) {
        if (i == segments.size()) {
            return value;
        }
        String segment = segments.get(i);
        int index = index(segment);
        if (node instanceof List && index >= 0) {
            List<Object> list = (List<Object>) node;
            Object child = index < list.size() ? list.get(index) : null;
            Object newChild = put(child, segments, i + 1, value);
            while (list.size() <= index) {
                list.add(null);
            }
            if (newChild == null && index == list.size() - 1) {
                list.remove(index);
            } else {
                list.set(index, newChild);
            }
            return list;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<String, Object>();
        Object newChild = put(map.get(segment), segments, i + 1, value);
        if (newChild == null) {
            map.remove(segment);
        } else {
            map.put(segment, newChild);
        }
        return map;
    }

    private static int index(String segment) {
        try {
            return Integer.parseInt(segment);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Object copy(Object value) {
        return a.a().convertValue(value, Object.class);
    }

    private static boolean equal(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }
}
