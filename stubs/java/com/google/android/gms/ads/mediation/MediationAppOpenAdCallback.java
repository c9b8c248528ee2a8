/* Stand-in for Google Mobile Ads (com.google.android.gms.ads): only the members this app calls. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAppOpenAdCallback extends MediationAdCallback {

    void onAdFailedToShow(AdError error);
}
