package com.velvovik.adapters.exchange.rendering.views.interstitial;

import android.view.View;

/**
 * An interstitial's close controls: the built-in close view (used when useBuiltInClose is set), a
 * custom close view and the close countdown.
 */
public class InterstitialCloseControls {
    public static int H;
    public boolean useBuiltInClose;
    public View builtInCloseView;
    public View customCloseView;
    public int closeCountdown;
}
