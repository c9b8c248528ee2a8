package com.applovin.impl;

import com.bumptech.glide.MediaHelper;
import com.bumptech.glide.TextLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import ads.web.TextLoadListener;
import ads.web.UrlResultCallback;

/**
 * The "token" link type of MediaHelper.resolveStream (not part of AppLovin): asks the token API for
 * a token and delivers the stream URL with the token appended, with the request headers. The token
 * is the answer's "token" field when the answer is a JSON object, else the whole answer. With no
 * stream URL the token itself is the URL. A failed request delivers "http://error".
 */
public final class TokenRequestTask implements Runnable, TextLoadListener {
    public final String api;
    public final HashMap<String, String> headers;
    public final String source;
    public final UrlResultCallback callback;
    public final int kind;

    public TokenRequestTask(String api, HashMap<String, String> headers, String source, UrlResultCallback callback, int kind) {
        this.api = api;
        this.headers = headers;
        this.source = source;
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
        String token = result.trim();
        try {
            token = new JSONObject(token).getString("token");
        } catch (JSONException notJson) {
            // a plain-text answer is the token itself
        }
        callback.deliver(source == null ? token : source + token, headers);
    }
}
