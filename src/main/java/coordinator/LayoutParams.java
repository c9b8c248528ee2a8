package coordinator;

import android.view.ViewGroup;

/**
 * Layout parameters of a CoordinatorLayout child with its behavior, or null.
 */
public class LayoutParams extends ViewGroup.MarginLayoutParams {
    public Behavior behavior;

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
