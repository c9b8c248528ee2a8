// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.v2_2): readers of system
// services. Not the SDK; only what this app calls.
package io.appmetrica.analytics.impl;

import android.app.usage.UsageStatsManager;
import android.os.Build;

public final class v2_2 {

    /** The app's standby bucket, or null where the platform has none (before API 28). */
    public static Object c(d2_2 reader, UsageStatsManager manager) {
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }
        return manager.getAppStandbyBucket();
    }

    /** Whether the device counts as low on memory. */
    public static Object b(android.app.ActivityManager manager) {
        return manager.isLowRamDevice();
    }
}
