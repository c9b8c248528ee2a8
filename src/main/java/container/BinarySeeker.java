package container;

import androidx.media3.extractor.BinarySearchSeeker;

import extractor.TimestampConverter;
import extractor.TimestampSeeker;

/**
 * media3's BinarySearchSeeker, built from a TimestampConverter. No bytes-per-frame estimate is
 * given, so the search starts from the plain interpolated position.
 */
public abstract class BinarySeeker extends BinarySearchSeeker {

    protected BinarySeeker(TimestampConverter converter, TimestampSeeker seeker, long durationUs, long floorTimeUs, long ceilingTimeUs, long floorPosition, long ceilingPosition, int minimumSearchRange) {
        super(converter::scaleTimeUs, seeker, durationUs, floorTimeUs, ceilingTimeUs, floorPosition, ceilingPosition, 0, minimumSearchRange);
    }

    /** media3's TimestampSeeker, under a name visible outside the seeker. */
    public interface Seeker extends BinarySearchSeeker.TimestampSeeker {
    }
}
