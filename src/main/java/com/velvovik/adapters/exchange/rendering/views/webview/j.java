package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.webkit.WebView;

import com.velvovik.adapters.exchange.rendering.listeners.a_2;

/**
 * A creative's web view; g holds its listener (f).
 */
public class j extends WebView {
    public Holder g;

    public j(Context context) {
        super(context);
    }

    public static class Holder {
        public a_2 f;
    }
}
