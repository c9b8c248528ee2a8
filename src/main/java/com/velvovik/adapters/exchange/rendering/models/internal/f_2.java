package com.velvovik.adapters.exchange.rendering.models.internal;

import java.io.IOException;

import source.LoadEventInfo;

/**
 * Reports a media source's load events to its listeners: m for a completed load, p for a failed
 * one.
 */
public class f_2 {
    public void m(LoadEventInfo info, int dataType, int trackType, Object trackFormat, int selectionReason, Object selectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
    }

    public void p(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
    }
}
