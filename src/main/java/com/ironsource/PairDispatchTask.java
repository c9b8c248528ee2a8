package com.ironsource;

import android.util.Pair;

import app.codec.MultiRoleHolder;
import exosource.MediaLoadData;
import exosource.PeriodId;
import exosource.SourceEventListener;
import playback.SourceList;

/**
 * Hands a child source's media data event on to the playlist's listener, in the parent's window
 * and period coordinates.
 */
public final class PairDispatchTask implements Runnable {
    private final MultiRoleHolder holder;
    private final Pair<?, ?> pair;
    private final MediaLoadData loadData;
    private final int kind;

    public PairDispatchTask(MultiRoleHolder holder, Pair<?, ?> pair, MediaLoadData loadData, int kind) {
        this.holder = holder;
        this.pair = pair;
        this.loadData = loadData;
        this.kind = kind;
    }

    @Override
    public void run() {
        SourceEventListener listener = ((SourceList) holder.secondary).sourceEventListener;
        if (listener != null) {
            listener.onDrmSessionError((Integer) pair.first, (PeriodId) pair.second, loadData);
        }
    }
}
