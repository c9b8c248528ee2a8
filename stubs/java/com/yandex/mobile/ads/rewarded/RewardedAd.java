// Stand-in for the Yandex Mobile Ads SDK's RewardedAd (com.yandex.mobile.ads.rewarded): show calls
// back shown, impression, reward and dismissed on the main thread, or failed to show when shown
// twice. Not the network SDK; only what this app calls.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdInfo;

public class RewardedAd {
    private final AdInfo info;
    private RewardedAdEventListener listener;
    private boolean shown;

    public RewardedAd(AdInfo info) {
        this.info = info;
    }

    public AdInfo getInfo() {
        return info;
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedAdEventListener l = listener;
            if (l == null) return;
            if (again) {
                l.onAdFailedToShow(new AdError("Ad has already been shown"));
                return;
            }
            l.onAdShown();
            l.onAdImpression(() -> "{\"adUnitId\":\"" + info.getAdUnitId() + "\"}");
            l.onRewarded(new Reward() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "reward";
                }
            });
            l.onAdDismissed();
        });
    }
}
