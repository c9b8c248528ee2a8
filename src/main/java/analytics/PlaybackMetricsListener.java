package analytics;

import exo.media.Format;

/**
 * Collects the figures of one playback for the media metrics session.
 */
public class PlaybackMetricsListener {

    /** The format that changed most recently and is not yet reported. */
    public Format pendingFormat;

    public int droppedFramesTotal;

    public int skippedFramesTotal;

    /** The data type of the last load. */
    public int loadType;
}
