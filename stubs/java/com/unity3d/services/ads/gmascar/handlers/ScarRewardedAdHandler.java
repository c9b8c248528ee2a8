/* Stand-in for the Unity Ads SDK (SCAR bridge): only the members this app calls. */
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int code, String message) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onUserEarnedReward() {
    }
}
