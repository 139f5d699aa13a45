// Stand-in for the realtime-sync SDK's reference to one path of the data tree.
package com.wilddog.client;

import com.wilddog.client.core.Path;
import com.wilddog.client.core.Repo;

public class SyncReference {
    private final Repo repo;
    private final Path path;

    public SyncReference(Repo repo, Path path) {
        this.repo = repo;
        this.path = path;
    }

    /** Answers once, on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        repo.addListener(path, listener, true);
    }

    /** Answers now and again whenever the value at this path changes, on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addListener(path, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(path, listener);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect(repo, path);
    }

    public interface CompletionListener {
        void onComplete(SyncError error, SyncReference ref);
    }
}
