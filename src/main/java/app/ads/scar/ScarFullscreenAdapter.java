/*
 * Loads and shows an interstitial or a rewarded ad through the Google Mobile Ads API, choosing
 * between them by adFormat. Both the load callback and the reward callback come from adListener,
 * so it must be a ScarInterstitialListenerBridge when adFormat is 0 and a
 * ScarRewardedListenerBridge otherwise. show casts loadedAd to the ad type that matches adFormat;
 * when loadedAd is null, it reports an error built from adConfig to errorHandler instead of
 * showing anything.
 */
package app.ads.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads2.AdUnitConfig;
import adunit.FullscreenAd;
import queryinfo.QueryInfoData;
import scarbase.BaseScarAd;

public final class ScarFullscreenAdapter extends BaseScarAd implements FullscreenAd {

    // 0 loads an interstitial ad, any other value a rewarded ad
    public final int adFormat;

    public ScarFullscreenAdapter(Context context, AdUnitConfig config, QueryInfoData adManager, com.unity3d.scar.adapter.common.c_2 signalCallbacks, int adFormat) {
        // The base class always receives 1 here, whatever the caller passes; the caller's format
        // is kept only in this class's own field.
        super(context, config, adManager, signalCallbacks, 1);
        this.adFormat = adFormat;
    }

    @Override
    public void requestAd(AdRequest adRequest) {
        switch (adFormat) {
            case 0:
                InterstitialAd.load(context, adConfig.adUnitId, adRequest, ((ScarInterstitialListenerBridge) adListener).loadCallback);
                break;
            default:
                RewardedAd.load(context, adConfig.adUnitId, adRequest, ((ScarRewardedListenerBridge) adListener).loadCallback);
                break;
        }
    }

    @Override
    public void show(Activity activity) {
        switch (adFormat) {
            case 0: {
                if (loadedAd != null) {
                    ((InterstitialAd) loadedAd).show(activity);
                } else {
                    errorHandler.handleError(com.unity3d.scar.adapter.common.a_2.a(adConfig));
                }
                break;
            }
            default:
                if (loadedAd != null) {
                    ((RewardedAd) loadedAd).show(activity, ((ScarRewardedListenerBridge) adListener).rewardCallback);
                } else {
                    errorHandler.handleError(com.unity3d.scar.adapter.common.a_2.a(adConfig));
                }
                break;
        }
    }
}
