/*
 * Part of the server stand-in (stubs/server): a small working replacement of the app's backend
 * for tests and local runs. This file: JSON reading and writing with Moshi on plain maps and
 * lists, and lenient field access (wire keys matched without regard to case).
 */
package stub.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private static final JsonAdapter<Object> ANY = new Moshi.Builder().build().adapter(Object.class);

    private Json() {
    }

    /** Parses a JSON text; an empty text is an empty object. Invalid JSON throws. */
    static Object parse(String text) throws IOException {
        if (text == null || text.trim().isEmpty()) {
            return new LinkedHashMap<String, Object>();
        }
        return ANY.fromJson(text);
    }

    /** Parses a JSON object; anything else (an array, a string) is an empty object. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> parseObject(String text) throws IOException {
        Object value = parse(text);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    /** Writes maps, lists, strings, numbers and booleans; null members are left out. */
    static String write(Object value) {
        return ANY.toJson(value);
    }

    /** An ordered object from key/value pairs. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The member named key, matched exactly first and then without regard to case. */
    static Object get(Map<String, ?> map, String key) {
        if (map == null) {
            return null;
        }
        if (map.containsKey(key)) {
            return map.get(key);
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /** A string member; numbers are written without a needless ".0"; absent is null. */
    static String str(Map<String, ?> map, String key) {
        Object value = get(map, key);
        if (value == null) {
            return null;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)
                && !((Double) value).isInfinite()) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /** A string member, trimmed, with absent as "". */
    static String text(Map<String, ?> map, String key) {
        String value = str(map, key);
        return value == null ? "" : value.trim();
    }

    /** A whole-number member given as a number or as digits; absent or not a number is null. */
    static Integer integer(Map<String, ?> map, String key) {
        Double value = number(map, key);
        return value == null ? null : (int) Math.round(value);
    }

    /** A number member given as a number or as text ("12.5" or "12,5"); otherwise null. */
    static Double number(Map<String, ?> map, String key) {
        Object value = get(map, key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** A boolean member given as true/false, "true"/"false" or 1/0; absent is null. */
    static Boolean bool(Map<String, ?> map, String key) {
        Object value = get(map, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            return s.equalsIgnoreCase("true") || s.equals("1");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Map<String, ?> map, String key) {
        Object value = get(map, key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    /** The objects of an array member; absent is an empty list. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Map<String, ?> map, String key) {
        List<Map<String, Object>> result = new ArrayList<>();
        Object value = get(map, key);
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                if (item instanceof Map) {
                    result.add((Map<String, Object>) item);
                }
            }
        }
        return result;
    }

    /** A deep copy of a parsed value (whole numbers written without ".0"), so answers never share state. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                copy.put(e.getKey(), copy(e.getValue()));
            }
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(copy(item));
            }
            return copy;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)
                && Math.abs((Double) value) < 1e15) {
            return ((Double) value).longValue();
        }
        return value;
    }

    /** Rounds money to kopecks. */
    static double money(double value) {
        return Math.round(value * 100.0) / 100.0;
    }
}
