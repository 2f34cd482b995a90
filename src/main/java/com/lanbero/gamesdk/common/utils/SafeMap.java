package com.lanbero.gamesdk.common.utils;

import java.util.Map;

public class SafeMap {

    /**
     * The value under key, or defaultValue when the map or the value is missing or the value is not
     * of the default's type. A number is converted to the default's Integer or Long.
     */
    @SuppressWarnings("unchecked")
    public static <T> T transformTo(Map<String, Object> map, String key, T defaultValue) {
        Object value = map == null ? null : map.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (defaultValue == null || defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (defaultValue instanceof Integer) {
                return (T) Integer.valueOf(number.intValue());
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(number.longValue());
            }
        }
        return defaultValue;
    }
}
