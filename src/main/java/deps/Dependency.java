package deps;

/**
 * A dependency an assembly is given.
 */
public interface Dependency {
}
