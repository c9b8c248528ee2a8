// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.g2_2): an error filter that
// keeps nothing here. Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

public final class g2_2 {
    public static boolean a(Throwable throwable) {
        return false;
    }
}
