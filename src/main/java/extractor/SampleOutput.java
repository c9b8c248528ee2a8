package extractor;

import util.ParsableBytes;

/**
 * Receives the data and then the time of each sample of one track.
 */
public interface SampleOutput {
    void sampleData(ParsableBytes data, int length);

    void sampleMetadata(long timeUs, int flags, int size);
}
