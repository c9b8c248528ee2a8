package exoaudio;

/**
 * Chooses the size of the audio track's buffer.
 */
public class BufferSizeProvider {
    public static final BufferSizeProvider DEFAULT = new BufferSizeProvider();
}
