package common;

/**
 * The constraints the player's track selection works under.
 */
public class SelectionParameters {
}
