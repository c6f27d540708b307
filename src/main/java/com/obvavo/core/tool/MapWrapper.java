/*
 * A chainable String-keyed map: put returns this, and getAll returns the live map rather than a
 * copy.
 */
package com.obvavo.core.tool;

import java.util.HashMap;
import java.util.Map;

/** String-keyed parameters (ad params, event values). */
public class MapWrapper {
    private final HashMap<String, Object> map = new HashMap<>();

    public MapWrapper put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    /** The value under key, or def when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T opt(String key, T def) {
        Object value = map.get(key);
        // A stored null counts as missing. A value of another type passes this unchecked cast and
        // fails only where the caller uses it as T.
        return value != null ? (T) value : def;
    }

    public Map<String, Object> getAll() {
        return map;
    }
}
