package futures;

/**
 * Connects a source of one result to the completer of a future; the returned text tags the future.
 */
public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer);
}
