package player;

/**
 * A part of the player that reports through its owner.
 */
public class PlayerComponent {
    public PlayerCore owner;
}
