// Stand-in for the Yandex Mobile Ads SDK's RewardedAdLoader (com.yandex.mobile.ads.rewarded): a load
// calls back a RewardedAd (or failed without an ad unit id) on the main thread. Not the network
// SDK; only what this app calls.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        final String unitId = configuration.getAdUnitId();
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedAdLoadListener l = listener;
            if (l == null) return;
            if (unitId == null || unitId.isEmpty()) {
                l.onAdFailedToLoad(new AdRequestError(2, "Ad unit id is empty"));
                return;
            }
            l.onAdLoaded(new RewardedAd(new AdInfo(unitId, "yandex-" + unitId)));
        });
    }
}
