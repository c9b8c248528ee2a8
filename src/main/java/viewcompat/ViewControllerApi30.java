package viewcompat;

import android.view.View;

/**
 * Controls a view's window insets on Android 11 and above, through the view's controller.
 */
public final class ViewControllerApi30 {
    /** The view whose window the controller acts on. */
    public View view;

    public ViewControllerApi30(View view) {
        this.view = view;
    }
}
