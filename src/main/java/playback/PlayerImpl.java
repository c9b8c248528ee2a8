package playback;

/**
 * The player implementation's type.
 */
public class PlayerImpl {
}
