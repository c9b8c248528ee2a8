package util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small map helpers.
 */
public final class Maps {

    private Maps() {}

    /** A new HashMap holding the one given entry. */
    public static HashMap hashMapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** A read-only view of the map. */
    public static Map readOnly(Map map) {
        return Collections.unmodifiableMap(map);
    }
}
