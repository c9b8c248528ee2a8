package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.os.Handler;

import java.util.List;

/**
 * A queued position request: its steps (a), the steps left (e), and the handler (b) that runs its
 * start (f).
 */
public class PositionRequest {

    public final List<Object> a;

    public int e;

    public final Handler b;

    public final Runnable f;

    public PositionRequest(List<Object> a, Handler b, Runnable f) {
        this.a = a;
        this.b = b;
        this.f = f;
    }
}
