/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {

    private String adUnitId;

    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loads at once: the listener is told the banner loaded, or failed when no ad unit is set. */
    public void loadAd(AdRequest request) {
        if (adListener == null) return;
        if (adUnitId == null || adUnitId.isEmpty()) {
            adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit"));
        } else {
            adListener.onAdLoaded();
        }
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /** Releases the banner: no more listener calls. */
    public void destroy() {
        adListener = null;
    }
}
