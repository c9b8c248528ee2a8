package screen;

import admanager.InterstitialManager;

import com.velvovik.internal.content.screen.e_2;

/**
 * The interstitial's ad content under the name the app's screens use.
 */
public class AdScreenHolder extends InterstitialManager {

    public AdScreenHolder(e_2 screen) {
        super(screen);
    }
}
