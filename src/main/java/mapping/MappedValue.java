package mapping;

/**
 * A value handed through a ValueMapper.
 */
public class MappedValue {
}
