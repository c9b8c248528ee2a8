package util;

/**
 * Takes values one by one.
 */
public interface ValueSink {
    void accept(Object value);
}
