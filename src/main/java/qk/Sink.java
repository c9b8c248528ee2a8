package qk;

/**
 * The writable side of a socket.
 */
public interface f0_2 {
}
