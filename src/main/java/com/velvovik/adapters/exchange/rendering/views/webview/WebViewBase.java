package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame a creative's web view is shown in; b is its log tag.
 */
public class WebViewBase extends FrameLayout {
    public String b = "WebViewBase";

    public WebViewBase(Context context) {
        super(context);
    }

    /** Shows the creative expanded (MRAID expand). */
    public void d() {
        setVisibility(View.VISIBLE);
        requestLayout();
    }
}
