package exoplayer;

/**
 * Renders one kind of media: video, audio, text, metadata or camera motion.
 */
public interface Renderer {
}
