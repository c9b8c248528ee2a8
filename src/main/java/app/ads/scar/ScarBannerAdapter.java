/*
 * Banner ad that, on request, adds a preset AdView to a preset container, sizes it, gives it the
 * ad unit id and the listener of a ScarBannerListenerBridge, and then starts the load. adView,
 * container, adWidth and adHeight must all be set before requestAd runs.
 */
package app.ads.scar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads2.AdUnitConfig;
import scarbase.BaseScarAd;

public final class ScarBannerAdapter extends BaseScarAd {
    public AdView adView;
    public RelativeLayout container;
    public int adWidth;
    public int adHeight;

    public ScarBannerAdapter(Context context, AdUnitConfig config, Object adManager, com.unity3d.scar.adapter.common.c_2 signalCallbacks, int adFormat) {
        super(context, config, adManager, signalCallbacks, adFormat);
    }

    @Override
    public final void requestAd(AdRequest adRequest) {
        AdView localAdView = adView;
        ViewGroup localContainer = container;
        // If either view is unset, the request is dropped and no listener callback fires.
        if (localContainer != null && localAdView != null) {
            localContainer.addView(localAdView);
            localAdView.setAdSize(new AdSize(adWidth, adHeight));
            localAdView.setAdUnitId(adConfig.adUnitId);
            // adListener must be a ScarBannerListenerBridge, or this cast throws
            // ClassCastException.
            localAdView.setAdListener(((ScarBannerListenerBridge) adListener).listener);
            localAdView.loadAd(adRequest);
        }
    }
}
