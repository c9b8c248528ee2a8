package viewcompat;

import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the insets the window dispatched to a view's root.
 */
public final class RootInsetsLookup {
    private RootInsetsLookup() {
    }

    /**
     * The root insets of the view, or null while it is not attached.
     */
    public static WindowInsetsWrapper rootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsWrapper(insets);
    }
}
