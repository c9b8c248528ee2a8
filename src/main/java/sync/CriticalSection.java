package sync;

/**
 * Work run inside a database transaction; its result is the transaction's result.
 */
public interface CriticalSection {
    Object execute();
}
