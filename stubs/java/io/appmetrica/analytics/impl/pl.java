// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.pl): reads the active SIM count.
// Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

import android.telephony.SubscriptionManager;

public final class pl {
    public static Object b(SubscriptionManager manager) {
        return manager.getActiveSubscriptionInfoCountMax();
    }
}
