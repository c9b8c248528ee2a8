package futures;

/**
 * A future whose result arrives through its completer; tag is what the resolver returned for it.
 */
public final class PendingResult {
    public final FutureCompleter completer = new FutureCompleter();
    public Object tag;
}
