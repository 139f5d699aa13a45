// Stand-in for the realtime-sync SDK's node factory: a plain copy of the value plus a priority.
package com.wilddog.client.snapshot;

public class k {
    public static Node a(Object value, Node priority) {
        return new Node(com.wilddog.client.utilities.encoding.a.a().convertValue(value, Object.class), priority);
    }

    public static Node a(Object value) {
        return a(value, m.a());
    }
}
