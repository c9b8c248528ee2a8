package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import android.os.Handler;

import java.util.List;

/**
 * A queued position request: its steps, the steps left, and the handler that runs its start.
 */
public class PositionRequest {

    public final List<Object> steps;

    public int stepsLeft;

    public final Handler handler;

    public final Runnable start;

    public PositionRequest(List<Object> steps, Handler handler, Runnable start) {
        this.steps = steps;
        this.handler = handler;
        this.start = start;
    }
}
