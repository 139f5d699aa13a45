// Stand-in for the realtime-sync SDK's check of a path to be written.
package com.wilddog.client.utilities;

import com.wilddog.client.core.Path;
import com.wilddog.client.d;

public class k {
    /** Refuses empty segments and keys containing . # $ [ ] */
    public static void a(Path path) {
        for (String segment : path.getSegments()) {
            if (segment.isEmpty() || segment.matches(".*[.#$\\[\\]].*")) {
                throw new d("Invalid path: " + path);
            }
        }
    }
}
