/*
 * Runs on the listener's handler thread and tells the audio event listener, held as dispatcher's
 * secondary role, that the audio renderer was disabled, passing the counters along.
 */
package com.unity3d.ironsourceads.internal.services;

import app.codec.MultiRoleHolder;
import audio.AudioEventListener;
import playback.Counters;

/**
 * Audio event posted to the listener's handler (kind 24): the audio renderer was disabled.
 */
public final class EventTask implements Runnable {
    public final int kind;
    public final MultiRoleHolder dispatcher;
    public final Counters counters;

    public EventTask(int kind, MultiRoleHolder dispatcher, Counters counters) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public void run() {
        // The empty block takes and releases the lock on counters, so counter updates made under
        // that lock on another thread are visible here before the listener reads them.
        synchronized (counters) {
        }
        ((AudioEventListener) dispatcher.secondary).onAudioDisabled(counters);
    }
}
