// Stand-in for the realtime-sync SDK's error object; the app only prints it.
package com.wilddog.client;

public class SyncError {
    private final String message;

    public SyncError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SyncError: " + message;
    }
}
