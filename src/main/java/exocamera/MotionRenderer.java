package exocamera;

import exoplayer.Renderer;

/**
 * Renders the camera motion track of a 360 video.
 */
public class MotionRenderer implements Renderer {
}
