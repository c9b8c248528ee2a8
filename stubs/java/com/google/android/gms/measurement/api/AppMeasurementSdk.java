/* Stand-in for the Firebase Analytics measurement API: only the members this app calls. */
package com.google.android.gms.measurement.api;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class AppMeasurementSdk {

    /** The events logged, in order, as origin, name and parameters. */
    public final List<Object[]> events = new ArrayList<>();

    public void logEvent(String origin, String name, Bundle params) {
        events.add(new Object[] {origin, name, params});
    }
}
