package markers;

/**
 * Marks an iterator that hands out items read-only, so callers know remove() is unsupported.
 */
public interface MappedMarker {
}
