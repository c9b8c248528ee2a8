package scarbase;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.scar.ScarBannerListenerBridge;

/**
 * The banner view's listener: tells the bridge's handler that the banner loaded or failed.
 */
public final class BannerAdListener extends AdListener {
    public final ScarBannerListenerBridge bridge;
    public final int kind;

    public BannerAdListener(ScarBannerListenerBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        bridge.handler.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        bridge.handler.onAdFailedToLoad(error.getCode(), error.getMessage());
    }
}
