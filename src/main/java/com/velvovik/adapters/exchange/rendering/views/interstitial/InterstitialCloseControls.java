package com.velvovik.adapters.exchange.rendering.views.interstitial;

import android.view.View;

/**
 * An interstitial's close controls: k the built-in close view (used when w is set), l a custom
 * close view, s the close countdown.
 */
public class InterstitialCloseControls {
    public static int H;
    public boolean w;
    public View k;
    public View l;
    public int s;
}
