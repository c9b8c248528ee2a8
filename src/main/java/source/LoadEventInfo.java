package source;

import androidx.media3.datasource.DataSpec;

/**
 * What is known about one load when it is reported.
 */
public final class LoadEventInfo {
    /**
     * Lock for the load ids.
     */
    public static final Object idCounter = new Object();

    public final long loadDurationMs;

    /** What the load requested, or null when only its duration is known. */
    public final DataSpec dataSpec;

    public LoadEventInfo(long loadDurationMs) {
        this.loadDurationMs = loadDurationMs;
        this.dataSpec = null;
    }

    /**
     * A load that has just started: nothing loaded yet.
     */
    public LoadEventInfo(DataSpec dataSpec) {
        this.loadDurationMs = 0;
        this.dataSpec = dataSpec;
    }
}
