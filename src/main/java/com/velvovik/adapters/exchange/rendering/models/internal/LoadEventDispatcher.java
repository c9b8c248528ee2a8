package com.velvovik.adapters.exchange.rendering.models.internal;

import java.io.IOException;

import source.LoadEventInfo;

/**
 * Reports a media source's load events to its listeners: loadCompleted for a completed load,
 * loadError for a failed one, loadStarted when one starts.
 */
public class LoadEventDispatcher {
    public void loadCompleted(LoadEventInfo info, int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    /** A load started; retryCount is 0 for the first attempt. */
    public void loadStarted(LoadEventInfo info, int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long mediaStartTimeMs, long mediaEndTimeMs, int retryCount) {
    }

    public void loadError(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
    }
}
