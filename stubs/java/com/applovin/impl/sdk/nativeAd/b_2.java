/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl.sdk.nativeAd;

public class b_2 {

    public static void e(b_2 owner, AppLovinNativeAdImpl ad) {
    }
}
