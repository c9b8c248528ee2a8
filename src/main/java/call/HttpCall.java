package call;

/**
 * A prepared HTTP call that an exchange belongs to.
 */
public interface HttpCall {
}
