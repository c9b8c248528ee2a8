package viewcompat;

import java.util.WeakHashMap;

/**
 * Per-view helper state.
 */
public final class ViewHelper {
    /**
     * Values kept per view, dropped with the view.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewHelper() {
    }
}
