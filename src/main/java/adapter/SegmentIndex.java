package adapter;

/**
 * The segments of one representation: how many there are and where each starts.
 */
public interface SegmentIndex {

    /** The number of segments in a period of the given duration. */
    long segmentCount(long periodDurationUs);

    /** The start time of a segment, relative to the start of the period. */
    long getTimeUs(long segmentNum);

    /** The number of the segment holding the given time. */
    long segmentNum(long timeUs, long periodDurationUs);
}
