/*
 * Queues writes with onDisconnect on WilddogSync references and checks when they take effect. A
 * write is acknowledged as soon as it is queued but is applied only at goOffline. The test also
 * checks that a cancel drops queued writes under its path and that invalid paths or values are
 * rejected by a throw. Each read registers a one-shot listener and runs the main looper so the
 * listener has fired before the value is returned.
 */
package com.wilddog.client;

import android.os.Looper;

import com.example.mutapp.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class OnDisconnectTest extends AppTestBase {

    // Writes queued through ref.onDisconnect() apply when the connection goes offline
    @Test
    public void queuedWritesAreAcknowledgedAndAppliedOffline() throws Exception {
        final List<String> acks = new ArrayList<>();
        // Each acknowledgement adds "ok" or the error's text, so the list's size counts the calls
        // that were acknowledged.
        SyncReference.CompletionListener ack = (error, ref) -> acks.add(error == null ? "ok" : error.toString());
        WilddogSync sync = WilddogSync.getInstance();

        sync.getReference("stock/0/name").onDisconnect().setValue("上证综指", ack);
        sync.getReference("stock/1/name").onDisconnect().setValue("深证成指B", "p1", ack);
        sync.getReference("stock/2/name").onDisconnect().setValue("创业板", 2.0, ack);
        sync.getReference("dce/0/meta").onDisconnect().updateChildren(Collections.singletonMap("RT_CHG", -1.5), ack);
        sync.getReference("spot").onDisconnect().removeValue(ack);
        // This call passes no listener, which is why seven queued calls give six acknowledgements.
        sync.getReference("exchange/0/name").onDisconnect().setValue("美元");
        // The write queued for exchange/0/name is dropped, so after going offline that name still
        // reads 美元人民币 rather than 美元.
        sync.getReference("exchange").onDisconnect().cancel(ack);       // drops the write below it
        assertEquals(6, acks.size());
        assertEquals("ok", acks.get(0));
        assertEquals("上证指数", read("stock/0/name"));                   // nothing applied yet

        sync.goOffline();
        assertEquals("上证综指", read("stock/0/name"));
        assertEquals("深证成指B", read("stock/1/name"));
        assertEquals("创业板", read("stock/2/name"));
        assertEquals(-1.5, read("dce/0/meta/RT_CHG"));
        // updateChildren changes only the RT_CHG key it names, so RT_LAST keeps 2750.0.
        assertEquals(2750.0, read("dce/0/meta/RT_LAST"));               // the other children stay
        // A listener that never fired would return "unanswered" here, so null means the value
        // really was removed.
        assertNull(read("spot"));
        assertEquals("美元人民币", read("exchange/0/name"));

        try {
            sync.getReference("stock/a.b").onDisconnect().setValue("x");
            fail("a path with '.' was accepted");
        } catch (d expected) {
        }
        try {
            sync.getReference("stock/0/name").onDisconnect().setValue(new Object());
            fail("an object value was accepted");
        } catch (d expected) {
        }
        // Going offline a second time must leave stock/0/name as the first goOffline set it, so
        // the rejected write to that path was never queued.
        sync.goOffline();
        assertEquals("上证综指", read("stock/0/name"));
    }

    private static Object read(String path) {
        // The sentinel tells a listener that never fired apart from a value that is really null.
        final Object[] value = {"unanswered"};
        WilddogSync.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(SyncError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }
}
