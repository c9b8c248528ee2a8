/* Stand-in for the AppLovin SDK: only the members this app calls. */
package com.applovin.impl;

import android.webkit.WebView;

public class p8_2 {

    public static void b(WebView webView, String script, u4_2 result) {
    }
}
