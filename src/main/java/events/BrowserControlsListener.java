package events;

import android.app.Activity;

/**
 * Gets the in-app browser's control events; activity is the browser.
 */
public class BrowserControlsListener {
    public final Activity activity;

    public BrowserControlsListener(Activity activity) {
        this.activity = activity;
    }
}
