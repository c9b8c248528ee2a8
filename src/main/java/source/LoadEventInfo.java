package source;

/**
 * What is known about one load when it is reported.
 */
public final class LoadEventInfo {
    /**
     * Lock for the load ids.
     */
    public static final Object idCounter = new Object();

    public final long loadDurationMs;

    public LoadEventInfo(long loadDurationMs) {
        this.loadDurationMs = loadDurationMs;
    }
}
