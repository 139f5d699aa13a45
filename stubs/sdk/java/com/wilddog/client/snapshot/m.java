// Stand-in for the realtime-sync SDK's priority factory.
package com.wilddog.client.snapshot;

import java.util.Map;

public class m {
    /** No priority. */
    public static Node a() {
        return new Node(null, null);
    }

    public static Node a(String priority) {
        return new Node(priority, null);
    }

    public static Node a(Double priority) {
        return new Node(priority, null);
    }

    public static Node a(Map priority) {
        return new Node(priority, null);
    }
}
