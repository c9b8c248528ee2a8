package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.webkit.WebView;

import com.velvovik.adapters.exchange.rendering.listeners.WebViewListener;

/**
 * A creative's web view; g holds its listener (f).
 */
public class CreativeWebView extends WebView {
    public Holder g;

    public CreativeWebView(Context context) {
        super(context);
    }

    public static class Holder {
        public WebViewListener f;
    }
}
