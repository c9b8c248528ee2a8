package scarbase;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.scar.ScarInterstitialListenerBridge;
import app.ads.scar.ScarRewardedListenerBridge;

/**
 * Tells the handler of its bridge that the fullscreen ad opened and closed. kind 2 serves an
 * interstitial bridge, kind 3 a rewarded one.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final BaseScarListener bridge;
    public final int kind;

    public FullScreenCallback(BaseScarListener bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (kind == 2) {
            ((ScarInterstitialListenerBridge) bridge).handler.onAdOpened();
        } else {
            ((ScarRewardedListenerBridge) bridge).handler.onAdOpened();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (kind == 2) {
            ((ScarInterstitialListenerBridge) bridge).handler.onAdClosed();
        } else {
            ((ScarRewardedListenerBridge) bridge).handler.onAdClosed();
        }
    }
}
