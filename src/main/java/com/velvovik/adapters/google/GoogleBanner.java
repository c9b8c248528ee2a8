package com.velvovik.adapters.google;

import android.view.View;

/**
 * A Google Mobile Ads banner loaded for CAS; l is the banner view.
 */
public class GoogleBanner {
    public View adView;
}
