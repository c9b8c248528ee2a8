package adapter;

import java.io.IOException;

import upstream.ParsingLoadable;

/**
 * A media source that loads a manifest and the server time it is synced to.
 */
public abstract class ManifestSource {
    public com.velvovik.adapters.exchange.rendering.models.internal.f_2 eventDispatcher;
    public long elapsedRealtimeOffsetMs;

    public abstract void processManifest(boolean scheduleRefresh);

    public abstract void handleLoadCanceled(ParsingLoadable loadable, long loadDurationMs);

    public abstract void onTimeSyncError(IOException error);

    /** Starts loading the manifest again. */
    public abstract void reload();

    /** Rebuilds the timeline from the current manifest; the same as processManifest. */
    public void update(boolean scheduleRefresh) {
        processManifest(scheduleRefresh);
    }
}
