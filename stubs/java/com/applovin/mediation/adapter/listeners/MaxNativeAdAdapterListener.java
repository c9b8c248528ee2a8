/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;
import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxNativeAdAdapterListener {

    void onNativeAdLoaded(MaxNativeAd ad, Bundle extras);
}
