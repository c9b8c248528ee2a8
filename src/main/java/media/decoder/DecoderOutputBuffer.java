/*
 * Decoded output buffer carrying a timestamp, a skipped-buffer count and a skip flag; clear resets
 * all three after the base reset, and subclasses define release.
 */
package media.decoder;

/**
 * Output buffer decoded by a decoder.
 */
public abstract class DecoderOutputBuffer extends DecoderBuffer {

    public long timeUs;
    public int skippedOutputBufferCount;
    public boolean shouldBeSkipped;

    @Override
    public void clear() {
        super.clear();
        this.timeUs = 0L;
        this.skippedOutputBufferCount = 0;
        this.shouldBeSkipped = false;
    }

    public abstract void release();
}
