// Stand-in for the Yandex Mobile Ads SDK's RewardedAdEventListener
// (com.yandex.mobile.ads.rewarded): a shown ad's callbacks. Not the network SDK; only what this app
// calls.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface RewardedAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);

    void onRewarded(Reward reward);
}
