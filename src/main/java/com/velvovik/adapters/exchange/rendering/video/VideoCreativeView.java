package com.velvovik.adapters.exchange.rendering.video;

/**
 * A video creative's view: the player view it plays in, or null before it is created.
 */
public class VideoCreativeView {

    public Object videoPlayerView;
}
