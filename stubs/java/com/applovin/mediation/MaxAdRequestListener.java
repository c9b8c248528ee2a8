// Stand-in for AppLovin MAX's MaxAdRequestListener (not served here).
package com.applovin.mediation;

public interface MaxAdRequestListener {
    void onAdRequestStarted(String adUnitId);
}
