package com.velvovik.adapters.exchange.rendering.models;

import com.velvovik.adapters.exchange.rendering.listeners.a_2;

/**
 * An HTML creative: it listens to its web view and reports events to its tracker c.
 */
public class h_2 extends j implements a_2 {
    public Tracker c;

    public interface Tracker {
        void a(com.velvovik.adapters.exchange.rendering.models.a_2 event);
    }
}
