// Stand-in for the realtime-sync SDK's parsed path ("shfe/3" -> [shfe, 3]).
package com.wilddog.client.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Path {
    private final List<String> segments;

    /** Outer slashes are dropped; empty inner segments stay, so that the path check can refuse them. */
    public Path(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        segments = trimmed.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(trimmed.split("/", -1));
    }

    public List<String> getSegments() {
        return segments;
    }

    public Path child(String key) {
        return new Path(toString() + "/" + key);
    }

    /** True for this path itself and every path below it. */
    public boolean startsWith(Path other) {
        return segments.size() >= other.segments.size()
                && segments.subList(0, other.segments.size()).equals(other.segments);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Path && segments.equals(((Path) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String segment : segments) {
            sb.append('/').append(segment);
        }
        return sb.length() == 0 ? "/" : sb.toString();
    }
}
