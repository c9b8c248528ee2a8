// Stand-in for a Mintegral SDK internal (com.mbridge.msdk.config.component.info.provider.a_2): the
// device-info provider that keeps what its listener collected. Not the network SDK; only what this
// app calls.
package com.mbridge.msdk.config.component.info.provider;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Map info = new HashMap();

    public static void a(a_2 provider, Map map) {
        provider.info.putAll(map);
    }
}
