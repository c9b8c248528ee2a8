package qk;

/**
 * The writable side of a socket.
 */
public interface Sink {
}
