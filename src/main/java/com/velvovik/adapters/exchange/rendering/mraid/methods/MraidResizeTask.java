package com.velvovik.adapters.exchange.rendering.mraid.methods;

import android.view.View;
import android.view.ViewGroup;

/**
 * Applies an MRAID resize to the creative's view: its size and its offset, in dp. Posted on the
 * view so it runs on the UI thread.
 */
public final class MraidResizeTask implements Runnable {
    public final j resize;
    public final int width;
    public final int height;
    public final int offsetX;
    public final int offsetY;
    public final boolean allowOffscreen;

    public MraidResizeTask(j resize, int width, int height, int offsetX, int offsetY, boolean allowOffscreen) {
        this.resize = resize;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.allowOffscreen = allowOffscreen;
    }

    @Override
    public void run() {
        View view = (View) resize.d;
        float density = view.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = Math.round(width * density);
            params.height = Math.round(height * density);
            view.setLayoutParams(params);
        }
        view.setTranslationX(offsetX * density);
        view.setTranslationY(offsetY * density);
    }
}
