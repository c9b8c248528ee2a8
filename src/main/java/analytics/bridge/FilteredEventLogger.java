/*
 * Forwards analytics events to an AppMeasurementSdk only after EventRules accepts the origin, the
 * name and the bundle. A single shared instance can be kept in the volatile static field, so a
 * write to it is visible to all threads.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import eventrules.EventRules;

import java.util.concurrent.ConcurrentHashMap;

public final class FilteredEventLogger implements EventLogger {
    public static volatile FilteredEventLogger instance;
    public final AppMeasurementSdk sdk;

    public FilteredEventLogger(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.sdk = appMeasurementSdk;
        new ConcurrentHashMap<>();
    }

    public final void logEvent(String origin, String name, Bundle bundle) {
        // All three checks must pass, and a blocked origin is rejected before the bundle is
        // examined at all.
        if (!EventRules.blockedOrigins.contains(origin) && EventRules.isValidEvent(bundle, name) && EventRules.isValidOriginEvent(origin, name, bundle)) {
            if ("clx".equals(origin) && "_ae".equals(name)) {
                // The bundle is changed in place, so the caller's Bundle also gains the "_r"
                // entry.
                bundle.putLong("_r", 1L);
            }
            this.sdk.logEvent(origin, name, bundle);
        }
    }
}
