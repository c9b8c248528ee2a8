package coordinator;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewcompat.WindowInsetsWrapper;

/**
 * What a CoordinatorLayout child does with the window insets; this default passes them on.
 */
public class Behavior {
    public WindowInsetsWrapper onApplyWindowInsets(CoordinatorLayout parent, View child, WindowInsetsWrapper insets) {
        return insets;
    }
}
