/*
 * Holds the banner handler and adapter alongside a BannerAdListener built on this bridge;
 * ScarBannerAdapter.requestAd installs that listener on its AdView.
 */
package app.ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import scarbase.BannerAdListener;
import scarbase.BaseScarListener;

public final class ScarBannerListenerBridge extends BaseScarListener {
    public final ScarBannerAdHandler handler;
    public final ScarBannerAdapter adapter;
    public final BannerAdListener listener = new BannerAdListener(this, 1);

    public ScarBannerListenerBridge(ScarBannerAdHandler handler, ScarBannerAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }
}
