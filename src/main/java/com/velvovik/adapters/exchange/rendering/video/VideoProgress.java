package com.velvovik.adapters.exchange.rendering.video;

/**
 * The playback progress of a VAST video: the last position, the position before it and the
 * duration limit (ms; -1 for none).
 */
public class VideoProgress {

    public long lastPosition;

    public long previousPosition;

    public long durationLimit = -1L;
}
