// Stand-in for AppLovin MAX's MaxNativeAdView (not served here): called members only.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static void c(MaxNativeAdView view) {
    }
}
