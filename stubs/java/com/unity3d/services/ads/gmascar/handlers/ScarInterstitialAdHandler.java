/* Stand-in for the Unity Ads SDK (SCAR bridge): only the members this app calls. */
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int code, String message) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
