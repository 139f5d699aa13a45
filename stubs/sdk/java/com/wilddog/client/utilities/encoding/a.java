// Stand-in for the realtime-sync SDK's value converter: turns a value into plain data
// (Map with String keys, ArrayList, String, Double, Boolean, null).
package com.wilddog.client.utilities.encoding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    /** Returns a plain copy of value; IllegalArgumentException when it cannot be converted. */
    public Object convertValue(Object value, Class<?> type) {
        Object plain = plain(value);
        if (plain != null && !type.isInstance(plain)) {
            throw new IllegalArgumentException("Cannot convert to " + type.getName());
        }
        return plain;
    }

    private Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Map key is not a String: " + entry.getKey());
                }
                map.put((String) entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(plain(item));
            }
            return list;
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName());
    }
}
