package upstream;

/**
 * Something a Loader loads.
 */
public interface Loadable {
}
