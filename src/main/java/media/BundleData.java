package media;

/**
 * A value that can be restored from a Bundle.
 */
public interface BundleData {
}
