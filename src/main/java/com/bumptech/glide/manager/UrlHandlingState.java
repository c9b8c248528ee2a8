package com.bumptech.glide.manager;

/**
 * State of a URL being handled; running is true while the handling is running.
 */
public final class UrlHandlingState {
    public boolean running;
}
