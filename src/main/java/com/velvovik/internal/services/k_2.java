package com.velvovik.internal.services;

import android.util.Log;

/**
 * The SDK's log switches.
 */
public final class k_2 {
    /** Whether debug lines are written (the "CAS.AI" tag is loggable at DEBUG). */
    public static boolean m() {
        return Log.isLoggable("CAS.AI", Log.DEBUG);
    }
}
