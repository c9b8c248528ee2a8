package com.velvovik.adapters.exchange.rendering.video;

/**
 * A video player view: its position, its stop (n) and its creative's events (A).
 */
public class VideoPlayerView {

    public long currentPosition;

    public final Events A = new Events();

    public boolean stopped;

    /** Stops the playback. */
    public void n() {
        stopped = true;
    }

    /** The events of the creative that plays. */
    public static class Events {

        public boolean completed;

        /** The video ended. */
        public void x() {
            completed = true;
        }
    }
}
