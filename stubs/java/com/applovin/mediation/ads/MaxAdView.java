// Stand-in for AppLovin MAX's MaxAdView (not served here): called members only.
package com.applovin.mediation.ads;

public class MaxAdView {
    public void destroy() {
    }
}
