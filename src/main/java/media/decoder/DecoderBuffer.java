package media.decoder;

/**
 * Base of decoder input and output buffers: a set of flags about the buffer's contents.
 */
public abstract class DecoderBuffer {

    public int flags;

    /**
     * Clears the flags.
     */
    public void clear() {
        this.flags = 0;
    }
}
