package com.velvovik.adapters.google;

import com.google.android.gms.ads.AdListener;
import com.velvovik.adapters.google.wrapper.d_2;

/**
 * The listener of a Google banner shown for CAS; e is the CAS ad it wraps.
 */
public class n_2 extends AdListener {
    public d_2 e;
}
