package stream;

import adapter.SegmentIndex;

/**
 * One encoded version of a track, with the index of its segments.
 */
public abstract class Variant {

    /** The segment index, or null when the variant has none. */
    public abstract SegmentIndex index();
}
