package com.wilddog.client;

import com.wilddog.client.core.Path;
import com.wilddog.client.core.Repo;
import com.wilddog.client.core.t;
import com.wilddog.client.snapshot.ChildKey;
import com.wilddog.client.snapshot.Node;
import com.wilddog.client.snapshot.m;
import com.wilddog.client.utilities.k;

import java.util.HashMap;
import java.util.Map;

/**
 * An OnDisconnect object can be used to perform writes on disconnect
 * from the Wilddog Cloud.
 *
 * Immediately upon disconnection from the Wilddog Cloud (including if the client can't establish
 * the initial connection), the Wilddog Cloud will checkpoint the requested operation.
 * If the client later reconnects, it will tell the Wilddog Cloud to perform the requested write.
 *
 * If you cancel an operation, it will remove any outstanding OnDisconnect event.
 */
public class OnDisconnect {
    /**
     * Set once in the constructor and never reassigned here.
     */
    private Repo repo;
    private Path path;

    /**
     * Package-private, so instances come only from code in com.wilddog.client.
     */
    OnDisconnect(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    /**
     * Ensure the data at this location is set to the specified value when
     * the client is disconnected from the Wilddog Cloud (for any reason,
     * including crashes).
     *
     * @param value the value to set
     */
    public void setValue(Object value) {
        // Each setValue overload only picks the priority node and listener. All the work happens
        // in setValueWithPriority.
        setValueWithPriority(value, m.a(), null);
    }

    /**
     * Ensure the data at this location is set to the specified value and priority when
     * the client is disconnected from the Wilddog Cloud (for any reason
     * including crashes).
     *
     * @param value    the value to set
     * @param priority A priority to associate with the value (i.e. used for ordering)
     */
    public void setValue(Object value, String priority) {
        setValueWithPriority(value, m.a(priority), null);
    }

    public void setValue(Object value, double priority) {
        // The double priority is boxed to Double before it reaches m.a.
        setValueWithPriority(value, m.a(Double.valueOf(priority)), null);
    }

    /**
     * Ensure the data at this location is set to the specified value when
     * the client is disconnected from the Wilddog Cloud (for any reason
     * including crashes).
     *
     * @param value    the value to set
     * @param listener A listener that will be called when the Wilddog Cloud acknowledges the write.
     */
    public void setValue(Object value, SyncReference.CompletionListener listener) {
        setValueWithPriority(value, m.a(), listener);
    }

    /**
     * Ensure the data at this location is set to the specified value and priority when
     * the client is disconnected from the Wilddog Cloud (for any reason including
     * crashes).
     *
     * @param value    the value to set
     * @param priority A priority to associate with the value (i.e. used for ordering)
     * @param listener A listener that will be called when the Wilddog Cloud acknowledges the write.
     */
    public void setValue(Object value, String priority, SyncReference.CompletionListener listener) {
        setValueWithPriority(value, m.a(priority), listener);
    }

    public void setValue(Object value, double priority, SyncReference.CompletionListener listener) {
        setValueWithPriority(value, m.a(Double.valueOf(priority)), listener);
    }

    /**
     * Ensure the data at this location is set to the specified value and priority when
     * the client is disconnected from the Wilddog Cloud (for any reason including
     * crashes).
     *
     * @param value    the value to set
     * @param priority A priority to associate with the value (i.e. used for ordering)
     * @param listener A listener that will be called when the Wilddog Cloud acknowledges the write.
     */
    public void setValue(Object value, Map priority, SyncReference.CompletionListener listener) {
        setValueWithPriority(value, m.a(priority), listener);
    }

    /**
     * The checks and the conversion run on the caller's thread, so their exceptions reach the
     * caller. Only the repo write is handed to repo.scheduleNow.
     */
    private void setValueWithPriority(Object value, Node priority, final SyncReference.CompletionListener onComplete) {
        // These run before conversion, in this order: first on the path, then on the raw value.
        k.a(path);
        t.a(path, value);
        Object bean;
        try {
            bean = com.wilddog.client.utilities.encoding.a.a().convertValue(value, Object.class);
            final Node node = com.wilddog.client.snapshot.k.a(bean, priority);
            // node is final so the Runnable can capture it. The repo call itself is not made here.
            repo.scheduleNow(new Runnable() {
                public void run() {
                    repo.onDisconnectSetValue(path, node, onComplete);
                }
            });
        } catch (IllegalArgumentException e){
            throw new d("Failed to parse to snapshot", e);
        }
    }

    /**
     * Ensure the data has the specified child values updated when the client is disconnected
     * from the Wilddog Cloud (for any reason including crashes).
     *
     * @param update The paths to update, and their new values.
     */
    public void updateChildren(final Map update) {
        updateChildren(update, null);
    }

    /**
     * Ensure the data has the specified child values updated when the client is disconnected
     * from the Wilddog Cloud (for any reason including crashes).
     *
     * @param update   The paths to update, and their new values.
     * @param listener A listener that will be called once the Wilddog Cloud has received the updates
     */
    public void updateChildren(final Map update, final SyncReference.CompletionListener listener) {
        // Runs against the path and raw map before any key or value is parsed.
        t.a(path, update);
        final Map parsedUpdate = new HashMap();
        // An empty map parses to an empty map and is still scheduled.
        for (Object o : update.entrySet()) {
            // This is an unchecked cast: every key must be a String, or passing it to
            // ChildKey.fromString throws ClassCastException.
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) o;
            // Each value is converted now, without a priority. Unlike setValueWithPriority,
            // exceptions here are not wrapped.
            parsedUpdate.put(ChildKey.fromString(entry.getKey()), com.wilddog.client.snapshot.k.a(entry.getValue()));
        }
        repo.scheduleNow(new Runnable() {
            public void run() {
                // Both the parsed map and the caller's original map are passed on.
                repo.onDisconnectUpdate(path, parsedUpdate, listener, update);
            }
        });
    }

    /**
     * Ensure the data at this location is deleted when the client is disconnected from the
     * Wilddog Cloud (for any reason including crashes).
     */
    public void removeValue() {
        // Removal is a write of null and follows the same path as setValue.
        setValue(null);
    }

    /**
     * Ensure the data at this location is deleted when the client is disconnected from the
     * Wilddog Cloud (for any reason including crashes).
     *
     * @param listener A listener that will be called once the Wilddog Cloud has received the updates
     */
    public void removeValue(SyncReference.CompletionListener listener) {
        // The listener's static type selects the CompletionListener overload, not the
        // String-priority one.
        setValue(null, listener);
    }

    /**
     * Cancels all previously queued onDisconnect*() set or clear operations for this
     * location and all children.  If a write was queued to be performed on disconnect
     * (using setValue, updateChildren, or removeValue), that write will be canceled.
     */
    public void cancel() {
        cancel(null);
    }

    /**
     * Cancels all previously queued onDisconnect*() set or clear operations for this
     * location and all children.  If a write was queued to be performed on disconnect
     * (using setValue, updateChildren, or removeValue), that write will be canceled.
     *
     * @param listener A listener that will be called once the Wilddog Cloud has received the updates
     */
    public void cancel(final SyncReference.CompletionListener listener) {
        // Nothing is checked or converted here; the cancel is only scheduled.
        repo.scheduleNow(new Runnable() {
            public void run() {
                repo.onDisconnectCancel(path, listener);
            }
        });
    }

}
