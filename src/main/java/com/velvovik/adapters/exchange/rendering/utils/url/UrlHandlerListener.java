package com.velvovik.adapters.exchange.rendering.utils.url;

/**
 * Told how the handling of a URL ended: a(url) when it failed, g() when it is done.
 */
public interface UrlHandlerListener {
    void a(String url);

    void g();
}
