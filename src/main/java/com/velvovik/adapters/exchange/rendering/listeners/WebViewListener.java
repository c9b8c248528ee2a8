package com.velvovik.adapters.exchange.rendering.listeners;

/**
 * Listens to a creative's web view.
 */
public interface WebViewListener {
}
