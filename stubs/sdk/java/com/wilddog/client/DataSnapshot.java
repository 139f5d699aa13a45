// Stand-in for the realtime-sync SDK's snapshot: the value at a path, or null when absent.
package com.wilddog.client;

public class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    /** Map<String,Object>, ArrayList, String, Double, Boolean or null. */
    public Object getValue() {
        return value;
    }
}
