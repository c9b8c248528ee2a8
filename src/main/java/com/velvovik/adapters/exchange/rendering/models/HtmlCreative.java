package com.velvovik.adapters.exchange.rendering.models;

import com.velvovik.adapters.exchange.rendering.listeners.WebViewListener;

/**
 * An HTML creative: it listens to its web view and reports events to its tracker.
 */
public class HtmlCreative extends Creative implements WebViewListener {
    public Tracker tracker;

    public interface Tracker {
        void track(TrackingEvent event);
    }
}
