// Stand-in for the realtime-sync SDK's snapshot node: a plain value and its priority.
package com.wilddog.client.snapshot;

public class Node {
    private final Object value;
    private final Node priority;

    Node(Object value, Node priority) {
        this.value = value;
        this.priority = priority;
    }

    public Object getValue() {
        return value;
    }
}
