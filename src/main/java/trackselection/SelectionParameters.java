package trackselection;

/**
 * The constraints a track selector applies.
 */
public class SelectionParameters {
}
