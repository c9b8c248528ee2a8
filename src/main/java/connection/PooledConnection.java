package connection;

/**
 * A connection that a successful plan produced.
 */
public class PooledConnection {
}
