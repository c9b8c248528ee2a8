package analytics;

import android.content.Context;
import android.media.metrics.PlaybackSession;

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

    /** The platform metrics session the figures are reported to. */
    public final PlaybackSession playbackSession;

    public PlaybackMetricsListener(Context context, PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }
}
