package trackselection;

/**
 * Picks the tracks a player renders.
 */
public class TrackSelector {
}
