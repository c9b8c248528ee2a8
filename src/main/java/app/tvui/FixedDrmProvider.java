/*
 * Supplies ExoPlayer, through the DrmSessionManagerProvider interface, with the one
 * DefaultDrmSessionManager given at construction, so every media item played shares that same DRM
 * session manager.
 */
package app.tvui;


import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;

/**
 * Both branches return drmSessionManager unchanged, so neither the media item nor the index
 * affects the result.
 */
public final class FixedDrmProvider implements DrmSessionManagerProvider {
    /**
     * In get, any value, zero or not, leads to the same manager.
     */
    public final int index;
    public final DefaultDrmSessionManager drmSessionManager;

    /**
     * Neither argument is checked, so a null manager is stored and later handed back by get.
     */
    public FixedDrmProvider(DefaultDrmSessionManager drmSessionManager, int index) {
        this.index = index;
        this.drmSessionManager = drmSessionManager;
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        switch (index) {
            case 0 -> {
                return drmSessionManager;
            }
            default -> {
                return drmSessionManager;
            }
        }
    }
}
