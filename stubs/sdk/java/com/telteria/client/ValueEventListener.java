// Stand-in for the realtime-sync SDK's value listener.
package com.telteria.client;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(SyncError error);
}
