// Stand-in for the Vungle SDK's VungleBannerView (com.vungle.ads): a plain view whose load calls
// back loaded (or failed without a placement id) on the main thread, and which reports an impression
// once it is attached to a window. Not the network SDK; only what this app calls.
package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBannerView extends FrameLayout {
    private final Banner ad;
    private final VungleAdSize adSize;
    private boolean finished;

    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        this.ad = new Banner(context, placementId);
        this.adSize = adSize;
    }

    public void setAdListener(BannerAdListener listener) {
        ad.setAdListener(listener);
    }

    public void load(String adMarkup) {
        ad.load(adMarkup);
    }

    public VungleAdSize getAdViewSize() {
        return adSize;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BaseAdListener l = ad.adListener;
        if (ad.loaded && !finished && l != null) l.onAdImpression(ad);
    }

    public void finishAd() {
        finished = true;
        ad.setAdListener(null);
    }

    private static final class Banner extends BaseAd {
        Banner(Context context, String placementId) {
            super(context, placementId);
        }
    }
}
