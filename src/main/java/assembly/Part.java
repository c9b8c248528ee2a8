package assembly;

/**
 * A part an assembly is given.
 */
public interface Part {
}
