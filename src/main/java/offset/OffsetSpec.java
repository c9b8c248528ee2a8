package offset;

/**
 * How an offset is given.
 */
public class OffsetSpec {
}
