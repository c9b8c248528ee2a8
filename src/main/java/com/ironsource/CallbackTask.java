package com.ironsource;

import com.bumptech.glide.MediaHelper;
import com.bumptech.glide.TextLoader;

import java.util.HashMap;

import ads.web.TextLoadListener;
import ads.web.UrlResultCallback;

/**
 * The "html" link type of MediaHelper.resolveStream (not part of ironSource): loads the player page
 * with the request headers and takes the stream URL out of its player set-up script
 * (MediaHelper.resolvePlayerSource). A failed request delivers "http://error".
 */
public final class CallbackTask implements Runnable, TextLoadListener {
    public final String api;
    public final HashMap<String, String> headers;
    public final UrlResultCallback callback;
    public final int kind;

    public CallbackTask(String api, HashMap<String, String> headers, UrlResultCallback callback, int kind) {
        this.api = api;
        this.headers = headers;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        TextLoader.load(api, false, null, MediaHelper.buildHeaders(headers), this);
    }

    @Override
    public void onResponse(String result, boolean success) {
        if (!success || result == null) {
            callback.deliver("http://error", null);
            return;
        }
        MediaHelper.resolvePlayerSource(result, callback);
    }
}
