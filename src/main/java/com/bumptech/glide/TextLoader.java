package com.bumptech.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.RequestHelpers;

import java.io.IOException;

import ads.web.TextLoadListener;
import app.ads.DispatchRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's text loader (not part of Glide). load requests a URL on OkHttp's threads and hands the
 * body and a success flag to the listener on the main thread; apiUrl builds a feed URL from the
 * saved API host.
 */
public final class TextLoader {
    private static OkHttpClient client;

    /**
     * The API host followed by path. The host ends in "/", so path is given without a leading one.
     */
    public static String apiUrl(Context context, String path) {
        return RequestHelpers.apiHost(context).concat(path);
    }

    /**
     * Loads url: a GET, or a POST of body (empty when null) when post is set. headers may be null.
     * The listener gets the body with true for a 2xx answer, the body with false for any other
     * answer, and the error message with false when no answer came.
     */
    public static void load(String url, boolean post, RequestBody body, Headers headers, TextLoadListener listener) {
        Request.Builder builder = new Request.Builder();
        try {
            builder.url(url);
        } catch (IllegalArgumentException e) {
            // Not an http(s) URL: reported like a failed request.
            postResult(listener, false, e.getMessage());
            return;
        }
        if (headers != null) {
            builder.headers(headers);
        }
        if (post) {
            builder.post(body != null ? body : RequestBody.create(new byte[0], null));
        }
        client().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postResult(listener, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String content = responseBody != null ? responseBody.string() : "";
                    postResult(listener, response.isSuccessful(), content);
                }
            }
        });
    }

    /**
     * Posts the result to the listener on the main thread (DispatchRunnable type 8). A missing
     * text (an exception without a message) is passed as "".
     */
    public static void postResult(TextLoadListener listener, boolean success, String content) {
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(listener, content != null ? content : "", success, 8));
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** The values of a JSON object as text, by key. */
    public static java.util.Map<String, String> stringValues(org.json.JSONObject object) {
        java.util.HashMap<String, String> map = new java.util.HashMap<>();
        java.util.Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }
}
