// Stand-in for the realtime-sync SDK's child key (a key of an update map).
package com.wilddog.client.snapshot;

public class ChildKey {
    private final String key;

    private ChildKey(String key) {
        this.key = key;
    }

    public static ChildKey fromString(String key) {
        return new ChildKey(key);
    }

    public String asString() {
        return key;
    }
}
