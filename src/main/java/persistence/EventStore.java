package persistence;

/**
 * Store of events waiting to be uploaded.
 */
public interface EventStore {
}
