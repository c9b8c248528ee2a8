package com.velvovik.adapters.applovin.core;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.velvovik.mediation.NativeAdBase;

/**
 * A CAS native ad handed to AppLovin MAX as a MAX native ad built from its assets.
 */
public final class f_2 extends MaxNativeAd {

    public final NativeAdBase source;

    public f_2(NativeAdBase source, MaxNativeAd.Builder builder) {
        super(builder);
        this.source = source;
    }
}
