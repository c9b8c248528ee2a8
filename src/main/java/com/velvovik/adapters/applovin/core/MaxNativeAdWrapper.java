package com.velvovik.adapters.applovin.core;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.velvovik.mediation.NativeAdBase;

/**
 * A CAS native ad handed to AppLovin MAX as a MAX native ad built from its assets.
 */
public final class MaxNativeAdWrapper extends MaxNativeAd {

    public final NativeAdBase source;

    public MaxNativeAdWrapper(NativeAdBase source, MaxNativeAd.Builder builder) {
        super(builder);
        this.source = source;
    }
}
