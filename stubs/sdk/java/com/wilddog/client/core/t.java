// Stand-in for the realtime-sync SDK's check of a value to be written.
package com.wilddog.client.core;

import com.wilddog.client.d;

import java.util.List;
import java.util.Map;

public class t {
    /** Refuses anything but null, String, Boolean, finite Number, Map with String keys and List. */
    public static void a(Path path, Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return;
        }
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (Double.isNaN(number) || Double.isInfinite(number)) {
                throw new d("Invalid number at " + path + ": " + value);
            }
            return;
        }
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new d("Invalid key at " + path + ": " + entry.getKey());
                }
                a(path, entry.getValue());
            }
            return;
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                a(path, item);
            }
            return;
        }
        throw new d("Invalid value at " + path + ": " + value.getClass().getName());
    }
}
