// Stand-in for the Vungle SDK's RewardedAdListener (com.vungle.ads): the fullscreen callbacks plus
// the reward. Not the network SDK; only what this app calls.
package com.vungle.ads;

public interface RewardedAdListener extends BaseAdListener {
    void onAdRewarded(BaseAd baseAd);
}
