/*
 * Implementers override only the callbacks they need, because every method here has an empty
 * default body and returns nothing.
 */
package common;

import text.CueList;

/**
 * Player events; each defaults to doing nothing.
 */
public interface PlayerListener {
    default void onMediaMetadataChanged(MediaInfo mediaMetadata) {
    }

    default void onTrackSelectionParametersChanged(SelectionParameters parameters) {
    }

    default void onCues(CueList cues) {
    }

    default void onMetadata(MetadataEntries metadata) {
    }
}
