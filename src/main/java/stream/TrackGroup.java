package stream;

import java.util.List;

/**
 * A set of interchangeable variants of one track type (2 is video).
 */
public class TrackGroup {
    public final int type;
    public final List variants;

    public TrackGroup(int type, List variants) {
        this.type = type;
        this.variants = variants;
    }
}
