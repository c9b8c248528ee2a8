// Stand-in for the Vungle SDK's BaseFullscreenAd (com.vungle.ads): play calls back start,
// impression and end (or failed to play when not loaded) on the main thread. Not the network SDK;
// only what this app calls.
package com.vungle.ads;

import android.content.Context;

public abstract class BaseFullscreenAd extends BaseAd {

    protected BaseFullscreenAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void play(Context context) {
        final boolean wasLoaded = loaded;
        loaded = false;
        main.post(() -> {
            BaseAdListener l = adListener;
            if (l == null) return;
            if (!wasLoaded) {
                l.onAdFailedToPlay(this, new VungleError(210, "Ad not loaded"));
                return;
            }
            l.onAdStart(this);
            l.onAdImpression(this);
            onPlayed(l);
            l.onAdEnd(this);
        });
    }

    /** What a finished play reports before the end. */
    protected void onPlayed(BaseAdListener listener) {
    }
}
