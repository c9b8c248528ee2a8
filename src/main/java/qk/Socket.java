package qk;

/**
 * A socket: its source and its sink.
 */
public interface Socket {

    Source source();

    Sink sink();
}
