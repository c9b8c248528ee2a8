// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.j6_2): merges two JSON objects.
// Not the SDK; only what this app names.
package io.appmetrica.analytics.impl;

import org.json.JSONObject;

public interface j6_2 {
    JSONObject a(JSONObject first, JSONObject second);
}
