package mapping;

/**
 * Maps values of one kind to another; the identity mapper passes each value through.
 */
public class ValueMapper {
}
