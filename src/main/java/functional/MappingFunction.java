package functional;

/**
 * A one-argument function.
 */
public interface MappingFunction {
    Object apply(Object argument);
}
