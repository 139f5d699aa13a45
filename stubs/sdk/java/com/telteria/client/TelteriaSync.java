// Stand-in for the realtime-sync SDK's entry point; the data lives in the JSON file named by -Dtelteria.data.
package com.telteria.client;

import com.telteria.client.core.Path;
import com.telteria.client.core.Repo;

public class TelteriaSync {
    private static TelteriaSync instance;
    private final Repo repo = new Repo();

    private TelteriaSync() {
    }

    public static synchronized TelteriaSync getInstance() {
        if (instance == null) {
            instance = new TelteriaSync();
        }
        return instance;
    }

    public SyncReference getReference(String path) {
        return new SyncReference(repo, new Path(path));
    }

    /** Applies the queued onDisconnect writes, writes the file back and notifies the listeners. */
    public void goOffline() {
        repo.goOffline();
    }
}
