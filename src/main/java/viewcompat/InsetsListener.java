package viewcompat;

import android.view.View;

/**
 * Applies window insets to a view and gives back the insets that are left.
 */
public interface InsetsListener {
    default WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        return insets;
    }
}
