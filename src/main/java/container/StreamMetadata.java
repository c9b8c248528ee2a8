package container;

/**
 * Stream facts a seeker needs: the sample rate and the number of samples.
 */
public class StreamMetadata {
    public int sampleRate;
    public long totalSamples;
}
