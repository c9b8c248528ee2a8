// Stand-in for an AppMetrica internal (io.appmetrica.analytics.location.impl.u_2): the last-known
// location reader. Not the SDK; only what this app calls.
package io.appmetrica.analytics.location.impl;

import android.location.LocationManager;

public class u_2 {
    public String provider = LocationManager.PASSIVE_PROVIDER;

    /** The last known location of the reader's provider, or null without permission. */
    public static Object a(u_2 reader, LocationManager manager) {
        try {
            return manager.getLastKnownLocation(reader.provider);
        } catch (SecurityException e) {
            return null;
        }
    }
}
