package metrics;

import java.util.List;

/**
 * The dropped-event counts read at one time: one entry per log source, and the app namespace.
 */
public class MetricsSnapshot {
    /**
     * Read before a snapshot is built; it only forces this class to be loaded.
     */
    public static int defaultMarker = 0;

    public final List sourceMetrics;
    public final String appNamespace;

    public MetricsSnapshot(List sourceMetrics, String appNamespace) {
        this.sourceMetrics = sourceMetrics;
        this.appNamespace = appNamespace;
    }
}
