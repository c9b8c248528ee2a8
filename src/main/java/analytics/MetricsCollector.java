package analytics;

import common.PlaybackError;

/**
 * Playback metrics gathered for one session: the pending error, frame counts and the type of the
 * last failed load.
 */
public class MetricsCollector {
    public PlaybackError pendingError;
    public int droppedFrames;
    public int playedFrames;
    public int ioErrorType;
}
