package com.velvovik.adapters.exchange.rendering.models.internal;

import java.io.IOException;

import source.LoadEventInfo;

/**
 * Reports a media source's load events to its listeners: m (loadCompleted) for a completed load,
 * p (loadError) for a failed one, loadStarted when one starts.
 */
public class f_2 {
    public void m(LoadEventInfo info, int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    public void p(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
    }

    /** The same as m. */
    public void loadCompleted(LoadEventInfo info, int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        m(info, dataType, trackType, trackFormat, selectionReason, selectionData, mediaStartTimeMs, mediaEndTimeMs);
    }

    /** A load started; retryCount is 0 for the first attempt. */
    public void loadStarted(LoadEventInfo info, int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long mediaStartTimeMs, long mediaEndTimeMs, int retryCount) {
    }

    /** The same as p. */
    public void loadError(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
        p(info, dataType, error, wasCanceled);
    }
}
