/*
 * Carries one load error, captured at construction, to a later run that reports it to the source
 * list's load listener. The pair gives the window index (first) and period id (second) to report
 * under, and run skips the report when no listener is set.
 */
package playback;

import android.util.Pair;

import java.io.IOException;

import app.codec.MultiRoleHolder;
import exosource.LoadInfo;
import exosource.MediaLoadData;
import exosource.PeriodId;
import exosource.SourceEventListener;

/**
 * Hands a child source's load error on to the playlist's listener, in the parent's window and
 * period coordinates.
 */
public final class LoadErrorTask implements Runnable {
    private final MultiRoleHolder holder;
    private final Pair<?, ?> pair;
    private final LoadInfo loadInfo;
    private final MediaLoadData loadData;
    private final IOException error;
    private final boolean wasCanceled;
    private final int kind;

    public LoadErrorTask(MultiRoleHolder holder, Pair<?, ?> pair, LoadInfo loadInfo, MediaLoadData loadData,
                         IOException error, boolean wasCanceled, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built, and holder.secondary is
        // cast to SourceList.
        SourceEventListener listener = ((SourceList) holder.secondary).sourceEventListener;
        if (listener != null) {
            listener.onLoadError((Integer) pair.first, (PeriodId) pair.second, loadInfo, loadData, error, wasCanceled);
        }
    }
}
