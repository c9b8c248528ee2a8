package com.velvovik.adapters.exchange.rendering.utils.url;

/**
 * Told how the handling of a URL ended: onUrlFailed(url) when it failed, onUrlHandled() when
 * it is done.
 */
public interface UrlHandlerListener {
    void onUrlFailed(String url);

    void onUrlHandled();
}
