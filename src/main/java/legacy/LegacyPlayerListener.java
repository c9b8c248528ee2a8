package legacy;

/**
 * Player events of the older player API.
 */
public interface LegacyPlayerListener {
    void onMediaMetadataChanged(LegacyMediaMetadata mediaMetadata);
}
