package trackselection;

import collect.ReadOnlyCollection;
import media.TrackSet;

/**
 * Makes the candidates of one track group for a renderer.
 */
public interface TrackInfoFactory {

    ReadOnlyCollection create(int rendererIndex, TrackSet group, int[] support);
}
