package offset;

/**
 * A value that may change over time.
 */
public interface Value {
    float get();
}
