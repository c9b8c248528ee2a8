// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.J5): a component started once its
// activation wait is over. Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

public class J5 {
    public boolean started;

    public static void a(J5 component) {
        component.started = true;
    }
}
