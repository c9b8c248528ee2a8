package exoaudio;

/**
 * Processes audio before the sink plays it.
 */
public interface AudioProcessor {
}
