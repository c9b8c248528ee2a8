package com.velvovik.adapters.exchange.rendering.video;

/**
 * The playback progress of a VAST video: the last position (a, ms), the position before it (c)
 * and the duration limit (h, ms; -1 for none).
 */
public class VideoProgress {

    public long a;

    public long c;

    public long h = -1L;
}
