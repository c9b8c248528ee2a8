package analytics;

import android.media.metrics.LogSessionId;

/**
 * The platform log session id that a player's codecs and audio tracks are tagged with.
 */
public final class LogSessionIdHolder {
    public final LogSessionId logSessionId;

    public LogSessionIdHolder(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
