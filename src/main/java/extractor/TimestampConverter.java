package extractor;

/**
 * Converts a stream time in microseconds into the position unit a seeker searches by.
 */
public interface TimestampConverter {
    long scaleTimeUs(long timeUs);
}
