package offset;

/**
 * Gives the offset by which values are delayed.
 */
public interface OffsetProvider {
    float getOffset();
}
