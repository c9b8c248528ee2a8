/*
 * Takes the interstitial load result. On success it stores the ad on the bridge's adapter,
 * attaches the bridge's show callback and reports the load. On failure it passes the error's code
 * and message to the handler.
 */
package scarbase;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.scar.ScarInterstitialListenerBridge;

/**
 * Keeps a loaded interstitial on the adapter, hands it the bridge's show callback and tells the
 * handler.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final ScarInterstitialListenerBridge bridge;
    public final int kind;

    public InterstitialLoadCallback(ScarInterstitialListenerBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        bridge.adapter.loadedAd = ad;
        // This is attached before the handler hears of the load, so a show started from that call
        // still reports open and close.
        ad.setFullScreenContentCallback(bridge.showCallback);
        bridge.handler.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        bridge.handler.onAdFailedToLoad(error.getCode(), error.getMessage());
    }
}
