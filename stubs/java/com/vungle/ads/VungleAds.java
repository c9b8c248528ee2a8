// Stand-in for the Vungle SDK's VungleAds (com.vungle.ads): placement lookups and the bidding token.
// Not the network SDK; only what this app calls.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class VungleAds {

    private VungleAds() {
    }

    /** An inline placement takes any banner size; here, a placement id that says "inline". */
    public static boolean isInline(String placementId) {
        return placementId != null && placementId.toLowerCase(java.util.Locale.ROOT).contains("inline");
    }

    /** Calls back a token on the main thread. */
    public static void getBiddingToken(Context context, BidTokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onBidTokenCollected("vungle-test-token"));
    }
}
