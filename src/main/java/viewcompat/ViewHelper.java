package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/**
 * Per-view helper state.
 */
public final class ViewHelper {
    /**
     * Values kept per view, dropped with the view.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();

    /**
     * The animators made for views, dropped with the view.
     */
    public static final WeakHashMap animatorMap = new WeakHashMap();

    /** The property animator of a view. */
    public static ViewPropertyAnimatorCompat animate(View view) {
        return ViewCompat.animate(view);
    }

    private ViewHelper() {
    }
}
