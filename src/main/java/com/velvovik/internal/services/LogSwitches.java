package com.velvovik.internal.services;

import android.util.Log;

/**
 * The SDK's log switches.
 */
public final class LogSwitches {
    /** Whether debug lines are written (the "CAS.AI" tag is loggable at DEBUG). */
    public static boolean isDebugLoggable() {
        return Log.isLoggable("CAS.AI", Log.DEBUG);
    }
}
