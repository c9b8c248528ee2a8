package controllers;

import android.view.View;

/**
 * Controls a view's window insets below Android 11, through system UI flags.
 */
public final class LegacyViewController {
    public final View view;

    public LegacyViewController(View view) {
        this.view = view;
    }
}
