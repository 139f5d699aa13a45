// Stand-in for the realtime-sync SDK's value listener.
package com.wilddog.client;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(SyncError error);
}
