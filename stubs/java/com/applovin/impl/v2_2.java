// Stand-in for an AppLovin SDK internal (not served here): called members only.
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxAdRevenueListener;

public class v2_2 {
    /** Passes a paid ad to the revenue listener. */
    public static void m(boolean flag, MaxAdRevenueListener listener, MaxAd ad) {
        listener.onAdRevenuePaid(ad);
    }

    /** Tells the request listener that a request for the ad unit started. */
    public static void u(boolean flag, MaxAdRequestListener listener, String adUnitId) {
        listener.onAdRequestStarted(adUnitId);
    }

    /** Passes the creative id of a shown ad to the review listener. */
    public static void j(MaxAdReviewListener listener, String creativeId, MaxAd ad) {
        listener.onCreativeIdGenerated(creativeId, ad);
    }
}
