// Stand-in for the Vungle SDK's InterstitialAd (com.vungle.ads). Not the network SDK; only what this
// app calls.
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends BaseFullscreenAd {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }
}
