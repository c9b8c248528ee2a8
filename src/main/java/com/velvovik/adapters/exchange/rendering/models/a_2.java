package com.velvovik.adapters.exchange.rendering.models;

/**
 * Events a creative reports to its tracker.
 */
public enum a_2 {
    CLICK
}
