package captions;

import util.ParsableBytes;

/**
 * Takes the caption bytes of one sample, stamped with its time.
 */
public interface SampleConsumer {
    void writeSamples(long timeUs, ParsableBytes bytes);
}
