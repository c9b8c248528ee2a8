package playback;

/**
 * The live playback configuration of a live window.
 */
public class LiveSettings {
}
