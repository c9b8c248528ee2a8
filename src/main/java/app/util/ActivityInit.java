package app.util;

/**
 * Called by the TV activities before super.onCreate. Nothing needs preparing at that point, so it
 * does nothing.
 */
public final class ActivityInit {
    public static void prepare() {
    }
}
