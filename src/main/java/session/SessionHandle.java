package session;

/**
 * A handle whose resources are freed by release().
 */
public interface SessionHandle {
    void release();
}
