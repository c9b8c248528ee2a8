/*
 * A WebView for a creative, with a holder that keeps its listener.
 */
package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.webkit.WebView;

import com.velvovik.adapters.exchange.rendering.listeners.WebViewListener;

/**
 * A creative's web view; listenerHolder holds its listener.
 */
public class CreativeWebView extends WebView {
    /**
     * Null after construction until a holder is assigned, so readers must check it first.
     */
    public Holder listenerHolder;

    public CreativeWebView(Context context) {
        super(context);
    }

    public static class Holder {
        public WebViewListener listener;
    }
}
