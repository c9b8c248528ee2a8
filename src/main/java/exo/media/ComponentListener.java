package exo.media;

/**
 * The player's listener on its own components; owner is the player it reports for.
 */
public class ComponentListener {

    public final Owner owner;

    public ComponentListener(Owner owner) {
        this.owner = owner;
    }

    /** The player state the listener reads. */
    public static class Owner {

        public Object mediaMetadata;
    }
}
