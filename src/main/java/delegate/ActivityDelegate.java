package delegate;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * An activity's AppCompat delegate: its decor views and what it tracks while an action mode is
 * shown.
 */
public class ActivityDelegate {
    public Context context;

    /** The content parent the delegate installs into the window. */
    public ViewGroup subDecor;

    /** The action mode bar, or null before one is shown. */
    public View actionModeView;

    /** The view behind the status bar while an action mode is shown; null until needed. */
    public View statusGuard;

    /** Whether the action mode overlays the content instead of pushing it down. */
    public boolean overlayActionMode;

    /** Scratch rects for fitting the action mode bar into the insets; created together. */
    public Rect insetsRect;
    public Rect localInsetsRect;
}
