package persistence;

/**
 * Store of the counts of events dropped before upload.
 */
public interface MetricsStore {
}
