// Stand-in for an AppMetrica SDK internal (not served here): called members only.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver;

public class Tb {
    public static void a(Tb owner, LocationControllerObserver observer, boolean flag) {
    }
}
