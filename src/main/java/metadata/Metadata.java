package metadata;

/**
 * Timed metadata read from a stream.
 */
public class Metadata {
}
