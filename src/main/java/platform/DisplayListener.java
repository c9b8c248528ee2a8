package platform;

import android.view.Display;

/**
 * Told when the default display changes, to re-read its refresh rate.
 */
public interface DisplayListener {
    void updateRefreshRate(Display display);
}
