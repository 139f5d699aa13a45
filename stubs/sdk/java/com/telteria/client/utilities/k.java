// Stand-in for the realtime-sync SDK's check of a path to be written.
package com.telteria.client.utilities;

import com.telteria.client.core.Path;
import com.telteria.client.d;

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
