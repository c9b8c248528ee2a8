// Stand-in for the Yandex DivKit assertions (com.yandex.div.internal.Assert): assertions are off here.
package com.yandex.div.internal;

public final class Assert {
    private Assert() {}

    public static boolean isEnabled() {
        return false;
    }

    public static void fail(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }
}
