package qk;

/**
 * The readable side of a socket.
 */
public interface Source {
}
