// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.hn): reads an activity's name.
// Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

import android.app.Activity;

public final class hn {
    public static Object b(Activity activity) {
        return activity.getClass().getName();
    }
}
