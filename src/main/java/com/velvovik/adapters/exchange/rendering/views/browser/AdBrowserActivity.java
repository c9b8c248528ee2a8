package com.velvovik.adapters.exchange.rendering.views.browser;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The in-app browser and its web view, null until it is created.
 */
public class AdBrowserActivity extends Activity {
    public WebView webView;
}
