package session;

/**
 * Something that sends out its pending event when asked.
 */
public interface EventTarget {
    void dispatch();
}
