package com.velvovik.adapters.exchange.rendering.models;

/**
 * Events a creative reports to its tracker.
 */
public enum TrackingEvent {
    CLICK
}
