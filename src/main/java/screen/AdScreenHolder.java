package screen;

import admanager.InterstitialManager;

import com.velvovik.internal.content.screen.FullscreenAdContent;

/**
 * The interstitial's ad content under the name the app's screens use.
 */
public class AdScreenHolder extends InterstitialManager {

    public AdScreenHolder(FullscreenAdContent screen) {
        super(screen);
    }
}
