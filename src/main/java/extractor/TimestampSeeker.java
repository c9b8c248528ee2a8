package extractor;

import container.BinarySeeker;

/**
 * Finds the timestamp near a position, as a binary-search seeker asks it.
 */
public interface TimestampSeeker extends BinarySeeker.Seeker {
}
