package extractor;

import util.ParsableBytes;

/**
 * Writes caption bytes as one sample to each caption track.
 */
public final class CaptionSamples {

    /**
     * Every output gets the bytes left in bytes, as a key-frame sample at timeUs.
     */
    public static void consume(long timeUs, ParsableBytes bytes, SampleOutput[] outputs) {
        int start = bytes.position;
        int size = bytes.bytesLeft();
        for (SampleOutput output : outputs) {
            bytes.position = start;
            output.sampleData(bytes, size);
            output.sampleMetadata(timeUs, 1, size);
        }
        bytes.position = start + size;
    }
}
