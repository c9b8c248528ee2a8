// Stand-in for the Yandex Mobile Ads SDK's Reward (com.yandex.mobile.ads.rewarded). Not the network
// SDK; only what this app calls.
package com.yandex.mobile.ads.rewarded;

public interface Reward {
    int getAmount();

    String getType();
}
