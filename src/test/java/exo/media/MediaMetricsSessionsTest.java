/*
 * Checks that MediaMetricsSessions.createMetricsSession registers a PlaybackMetricsListener with
 * the player's analytics collector only when its last argument is true. Both calls return a holder
 * with a real log session id. The first call, with false, leaves the listener set empty. The
 * second call adds exactly one listener, and that listener's playback session id matches the
 * holder's id.
 */
package exo.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.metrics.LogSessionId;

import analytics.LogSessionIdHolder;
import analytics.PlaybackMetricsListener;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MediaMetricsSessionsTest {

    @Test
    public void sessionJoinsCollectorOnlyWhenAsked() {
        Context context = RuntimeEnvironment.getApplication();
        Player player = new Player();
        LogSessionIdHolder detached = MediaMetricsSessions.createMetricsSession(context, player, false);
        assertTrue(player.analyticsCollector.listeners.isEmpty());

        LogSessionIdHolder attached = MediaMetricsSessions.createMetricsSession(context, player, true);
        assertEquals(1, player.analyticsCollector.listeners.size());
        PlaybackMetricsListener listener = (PlaybackMetricsListener) player.analyticsCollector.listeners.iterator().next();
        // The holder and the listener report the same session, so events logged through either
        // belong together.
        assertEquals(listener.playbackSession.getSessionId(), attached.logSessionId);
        // A session that never joined the collector still gets a real id rather than
        // LOG_SESSION_ID_NONE.
        assertNotEquals(LogSessionId.LOG_SESSION_ID_NONE, detached.logSessionId);
    }
}
