package com.velvovik.adapters.exchange;

import android.util.Log;

/**
 * Log lines of the rendering code, under its tag.
 */
public final class RenderingLog {
    private RenderingLog() {
    }

    /**
     * Writes message at the given android.util.Log priority.
     */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    /**
     * Writes an error line under tag.
     */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
