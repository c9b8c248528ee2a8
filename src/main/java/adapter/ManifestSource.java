package adapter;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;

import stream.StreamManifest;
import upstream.ParsingLoadable;

/**
 * A media source that loads a manifest and the server time it is synced to.
 */
public abstract class ManifestSource {
    public com.velvovik.adapters.exchange.rendering.models.internal.LoadEventDispatcher eventDispatcher;
    public long elapsedRealtimeOffsetMs;

    /** The manifest in use, or null before the first load. */
    public StreamManifest manifest;
    public final Object manifestUriLock = new Object();
    public Uri manifestUri;
    public boolean manifestLoadPending;
    public long manifestLoadStartTimestampMs;
    public long manifestLoadEndTimestampMs;
    /** Manifests published at or before this time are stale; unset accepts any. */
    public long expiredPublishTimeUs = -9223372036854775807L;
    /** Stale manifests loaded in a row. */
    public int staleReloadAttempt;
    public int firstPeriodId;
    /** Set when loading can no longer go on; reported by the next error check. */
    public IOException fatalError;
    public LoadErrorPolicy loadErrorPolicy;
    public Handler handler;
    /** Reloads the manifest; posted on handler. */
    public Runnable refreshManifestRunnable;

    public abstract void processManifest(boolean scheduleRefresh);

    public abstract void handleLoadCanceled(ParsingLoadable loadable, long loadDurationMs);

    public abstract void onTimeSyncError(IOException error);

    /** Starts loading the manifest again. */
    public abstract void reload();

    /** Loads the server time from a UTCTiming element's url, read by parser. */
    public abstract void resolveUtcTimingHttp(StreamManifest.UtcTiming utcTiming, ParsingLoadable.Parser parser);

    /** Syncs the server time over NTP. */
    public abstract void loadNtpTimeOffset();

    /** The same as onTimeSyncError. */
    public void onUtcTimestampResolutionError(IOException error) {
        onTimeSyncError(error);
    }

    /** The same as handleLoadCanceled. */
    public void onManifestLoadCanceled(ParsingLoadable loadable, long loadDurationMs) {
        handleLoadCanceled(loadable, loadDurationMs);
    }

    /**
     * How often a failed load of each data type is retried at least.
     */
    public interface LoadErrorPolicy {
        int minimumRetryCount(int dataType);
    }

    /** Rebuilds the timeline from the current manifest; the same as processManifest. */
    public void update(boolean scheduleRefresh) {
        processManifest(scheduleRefresh);
    }
}
