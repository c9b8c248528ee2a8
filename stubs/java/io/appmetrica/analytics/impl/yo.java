// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.yo): merges JSON objects, the
// second one's keys winning. Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class yo {
    public static JSONObject a(JSONObject first, JSONObject second) {
        try {
            JSONObject merged = new JSONObject(first.toString());
            for (Iterator<String> keys = second.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merged.put(key, second.get(key));
            }
            return merged;
        } catch (JSONException e) {
            return first;
        }
    }
}
