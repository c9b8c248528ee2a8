package connection;

/**
 * Finds a connection for a call by trying the plans of its route planner.
 */
public interface ConnectionFinder {
    PooledConnection execute();

    RoutePlanner getCall();
}
