package requests;

/**
 * A request that can drop what it holds.
 */
public interface Clearable {

    void clear();
}
