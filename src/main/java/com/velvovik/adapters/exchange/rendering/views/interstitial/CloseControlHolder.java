package com.velvovik.adapters.exchange.rendering.views.interstitial;

/**
 * Holds the interstitial view whose close control is to be shown.
 */
public class CloseControlHolder {
    public InterstitialCloseControls view;
}
