// Stand-in for the Yandex Mobile Ads SDK's RewardedAdLoadListener (com.yandex.mobile.ads.rewarded).
// Not the network SDK; only what this app calls.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd rewardedAd);

    void onAdFailedToLoad(AdRequestError error);
}
