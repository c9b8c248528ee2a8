// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.O7): reads the UI mode.
// Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

import android.app.UiModeManager;

public final class O7 {
    public static Object a(UiModeManager manager) {
        return manager.getCurrentModeType();
    }
}
