package viewcompat;

import android.view.View;
import android.view.WindowInsets;

/**
 * Hands insets to a view's own onApplyWindowInsets.
 */
public final class ViewInsets {
    private ViewInsets() {
    }

    /**
     * The view applies the insets and returns what is left; insets without platform insets pass
     * through unchanged.
     */
    public static WindowInsetsWrapper applyToView(View view, WindowInsetsWrapper insets) {
        WindowInsets platform = insets.impl.insets;
        if (platform == null) {
            return insets;
        }
        WindowInsets result = view.onApplyWindowInsets(platform);
        return result.equals(platform) ? insets : new WindowInsetsWrapper(result);
    }
}
