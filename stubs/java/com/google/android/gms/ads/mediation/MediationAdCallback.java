/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls. */
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {

    void onAdOpened();
}
