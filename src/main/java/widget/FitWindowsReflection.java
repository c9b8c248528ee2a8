package widget;

import java.lang.reflect.Method;

/**
 * The hidden View.computeFitSystemWindows of older platforms, looked up once.
 */
public final class FitWindowsReflection {
    /** Set once the lookup was tried. */
    public static boolean initialized;

    /** The method, or null if the lookup failed. */
    public static Method computeFitSystemWindowsMethod;

    private FitWindowsReflection() {
    }
}
