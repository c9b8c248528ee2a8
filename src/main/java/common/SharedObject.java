package common;

/**
 * A plain object shared by every caller, used where one common instance is needed.
 */
public final class SharedObject {
}
