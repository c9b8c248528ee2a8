package com.velvovik.adapters.exchange.rendering.views.browser;

import android.view.View;

import events.BrowserControlsListener;

/**
 * The in-app browser's controls: the back and forward buttons and their listener.
 */
public class BrowserControls {
    public View backButton;
    public View forwardButton;
    public BrowserControlsListener listener;
}
