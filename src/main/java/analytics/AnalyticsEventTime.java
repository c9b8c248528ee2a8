package analytics;

/**
 * When an analytics event happened: the wall clock time in milliseconds.
 */
public class AnalyticsEventTime {
    public long realtimeMs;
}
