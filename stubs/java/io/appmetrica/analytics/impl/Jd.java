// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.Jd): two mappings of a G0.
// Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

public final class Jd {
    public static bl a(G0 input) {
        return new bl();
    }

    public static bl b(G0 input) {
        return new bl();
    }
}
