// Stand-in for the OkHttp copy shaded into the AppLovin SDK (com.applovin.shadow.okhttp3.internal.Util):
// the factory that hands the same listener to every call. Not the network SDK; only what this app
// calls.
package com.applovin.shadow.okhttp3.internal;

import com.applovin.shadow.okhttp3.Call;
import com.applovin.shadow.okhttp3.EventListener;

public final class Util {

    /** The listener a single-listener factory gives for call: the listener itself. */
    public static EventListener a(EventListener listener, Call call) {
        return listener;
    }
}
