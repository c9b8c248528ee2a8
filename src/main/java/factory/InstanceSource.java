package factory;

/**
 * Makes a new object from what it holds.
 */
public interface InstanceSource {
    Object createSnapshot();
}
