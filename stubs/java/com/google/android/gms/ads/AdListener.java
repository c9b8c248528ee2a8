/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls. */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** A banner loaded. */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
