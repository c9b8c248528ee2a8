package com.velvovik.adapters.google;

import com.google.android.gms.ads.AdListener;
import com.velvovik.adapters.google.wrapper.GoogleAdWrapper;

/**
 * The listener of a Google banner shown for CAS; e is the CAS ad it wraps.
 */
public class GoogleBannerListener extends AdListener {
    public GoogleAdWrapper wrapper;
}
