package com.velvovik.adapters.exchange.rendering.views.webview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The frame a creative's web view is shown in, with its log tag.
 */
public class WebViewBase extends FrameLayout {
    public String logTag = "WebViewBase";

    public WebViewBase(Context context) {
        super(context);
    }

    /** Shows the creative expanded (MRAID expand). */
    public void initMraidExpanded() {
        setVisibility(View.VISIBLE);
        requestLayout();
    }
}
