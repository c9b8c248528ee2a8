// Stand-in for the Yandex DivKit logger (com.yandex.div.internal.Log): logging is off here.
package com.yandex.div.internal;

public final class Log {
    private Log() {}

    public static boolean isEnabled() {
        return false;
    }

    public static void e(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
