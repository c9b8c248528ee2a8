// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.xo): merges JSON objects, the
// second one's keys winning. Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public final class xo {
    public static JSONObject a(JSONObject first, JSONObject second) {
        return yo.a(first, second);
    }
}
