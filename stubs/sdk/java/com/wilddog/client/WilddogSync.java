// Stand-in for the realtime-sync SDK's entry point; the data lives in the JSON file named by -Dwilddog.data.
package com.wilddog.client;

import com.wilddog.client.core.Path;
import com.wilddog.client.core.Repo;

public class WilddogSync {
    private static WilddogSync instance;
    private final Repo repo = new Repo();

    private WilddogSync() {
    }

    public static synchronized WilddogSync getInstance() {
        if (instance == null) {
            instance = new WilddogSync();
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
