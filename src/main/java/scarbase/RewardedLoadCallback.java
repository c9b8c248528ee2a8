/*
 * Takes the rewarded load result. A loaded ad is kept on the bridge's adapter and given the
 * bridge's show callback before the handler is told. A failure sends the error's code and message
 * to the handler.
 */
package scarbase;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.scar.ScarRewardedListenerBridge;

/**
 * Keeps a loaded rewarded ad on the adapter, hands it the bridge's show callback and tells the
 * handler.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final ScarRewardedListenerBridge bridge;
    public final int kind;

    public RewardedLoadCallback(ScarRewardedListenerBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        bridge.adapter.loadedAd = ad;
        // The callback is attached before the handler is notified, so a show from that notice
        // still reports open and close.
        ad.setFullScreenContentCallback(bridge.showCallback);
        bridge.handler.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        bridge.handler.onAdFailedToLoad(error.getCode(), error.getMessage());
    }
}
