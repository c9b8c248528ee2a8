package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Asks for window insets to be dispatched to a view again.
 */
public final class InsetsRequester {

    private InsetsRequester() {
    }

    public static void requestApplyInsets(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
