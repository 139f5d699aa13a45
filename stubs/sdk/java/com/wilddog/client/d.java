// Stand-in for the realtime-sync SDK's unchecked exception for refused paths and values.
package com.wilddog.client;

public class d extends RuntimeException {
    public d(String message) {
        super(message);
    }

    public d(String message, Throwable cause) {
        super(message, cause);
    }
}
