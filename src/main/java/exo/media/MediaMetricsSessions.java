/*
 * Opens a platform media metrics playback session for a player and, if asked, registers its
 * listener with the player's analytics collector. It returns a holder for the session id, or
 * LOG_SESSION_ID_NONE with a warning when the service is unavailable.
 */
package exo.media;

import analytics.AnalyticsCollector;
import analytics.LogSessionIdHolder;
import analytics.PlaybackMetricsListener;
import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

import util.Diagnostics;

public abstract class MediaMetricsSessions {
    public static LogSessionIdHolder createMetricsSession(Context context, Player player, boolean attachToMediaSessionListener) {
        MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context.getSystemService(Context.MEDIA_METRICS_SERVICE);
        PlaybackMetricsListener playbackMetricsOrNull = mediaMetricsManager == null ? null : new PlaybackMetricsListener(context, mediaMetricsManager.createPlaybackSession());
        if (playbackMetricsOrNull == null) {
            Diagnostics.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return new LogSessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);
        }
        // Without this registration the listener receives no player analytics events, though the
        // session id is still returned.
        if (attachToMediaSessionListener) {
            AnalyticsCollector mediaSessionListener = player.analyticsCollector;
            mediaSessionListener.listeners.add(playbackMetricsOrNull);
        }
        return new LogSessionIdHolder(playbackMetricsOrNull.playbackSession.getSessionId());
    }
}
