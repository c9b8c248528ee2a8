package exo.media;

import metadata.Metadata;
import text.CueGroup;

/**
 * Told about changes of the player's state.
 */
public interface PlayerListener {

    void onCues(CueGroup cueGroup);

    void onMediaMetadataChanged(Object mediaMetadata);

    void onMetadata(Metadata metadata);

    void onDeviceInfoChanged(DeviceInfo deviceInfo);
}
