package com.velvovik.adapters.exchange.rendering.video;

/**
 * A video player view: its position, its stop and its creative's events.
 */
public class VideoPlayerView {

    public long currentPosition;

    public final Events events = new Events();

    public boolean stopped;

    /** Stops the playback. */
    public void stop() {
        stopped = true;
    }

    /** The events of the creative that plays. */
    public static class Events {

        public boolean completed;

        /** The video ended. */
        public void complete() {
            completed = true;
        }
    }
}
