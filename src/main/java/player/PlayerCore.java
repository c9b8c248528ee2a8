package player;

import common.MediaInfo;

/**
 * The player's state shared by its components: the current media data.
 */
public class PlayerCore {
    /**
     * Read before listener events are sent; it only forces this class to be loaded.
     */
    public static int loadMarker = 0;

    public MediaInfo mediaMetadata;
}
