package trackselection;

/**
 * The track selector's constraints under the name the player callbacks use.
 */
public class SelectorParameters extends SelectionParameters {
}
