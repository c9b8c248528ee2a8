package util;

/**
 * One event sent to each of a set of listeners.
 */
public interface ListenerEvent {

    void invoke(Object receiver);
}
