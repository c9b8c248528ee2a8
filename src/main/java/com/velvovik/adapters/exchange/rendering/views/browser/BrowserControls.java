package com.velvovik.adapters.exchange.rendering.views.browser;

import android.view.View;

import events.BrowserControlsListener;

/**
 * The in-app browser's controls: c the back button, d the forward button, j their listener.
 */
public class BrowserControls {
    public View c;
    public View d;
    public BrowserControlsListener j;
}
