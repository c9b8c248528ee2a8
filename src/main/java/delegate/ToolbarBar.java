package delegate;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * An action bar drawn by a Toolbar, and the window callback it reports its menu to.
 */
public class ToolbarBar {
    public Window.Callback windowCallback;

    public DecorToolbar decorToolbar;

    /**
     * The toolbar behind the bar.
     */
    public static class DecorToolbar {
        public Toolbar toolbar;
    }
}
