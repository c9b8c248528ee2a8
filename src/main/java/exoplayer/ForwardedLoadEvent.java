/*
 * Posted as a Runnable, it delivers one load event to the listener of the SourceList held as the
 * holder's secondary. It unpacks the pair into a window index and a period id, and the kind picks
 * the callback. Nothing is delivered when no listener is set.
 */
package exoplayer;

import android.util.Pair;

import app.codec.MultiRoleHolder;
import exosource.LoadInfo;
import exosource.MediaLoadData;
import exosource.PeriodId;
import exosource.SourceEventListener;
import playback.SourceList;

/**
 * Hands a child source's load event on to the playlist's listener. Kind 0 is completed, 1 started
 * and 2 canceled.
 */
public final class ForwardedLoadEvent implements Runnable {
    private final MultiRoleHolder holder;
    private final Pair<?, ?> pair;
    private final LoadInfo loadInfo;
    private final MediaLoadData loadData;
    private final int kind;

    public ForwardedLoadEvent(MultiRoleHolder holder, Pair<?, ?> pair, LoadInfo loadInfo, MediaLoadData loadData, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        SourceEventListener listener = ((SourceList) holder.secondary).sourceEventListener;
        if (listener == null) {
            return;
        }
        // pair.first must be an Integer and pair.second a PeriodId, or these casts throw.
        int windowIndex = (Integer) pair.first;
        PeriodId periodId = (PeriodId) pair.second;
        switch (kind) {
            case 0:
                listener.onLoadCompleted(windowIndex, periodId, loadInfo, loadData);
                break;
            case 1:
                listener.onLoadStarted(windowIndex, periodId, loadInfo, loadData);
                break;
            // Any kind other than 0 or 1, not only 2, is reported as a cancellation.
            default:
                listener.onLoadCanceled(windowIndex, periodId, loadInfo, loadData);
                break;
        }
    }
}
