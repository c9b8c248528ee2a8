package query;

/**
 * Something that holds a provider client and releases it on close.
 */
public interface QueryWrapper {
    void close();
}
