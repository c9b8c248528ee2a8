package audiooptions;

/**
 * Audio attributes asked for playback; the platform attributes are built from the defaults.
 */
public class AudioOptions {
}
