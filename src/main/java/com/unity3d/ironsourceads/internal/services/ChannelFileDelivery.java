package com.unity3d.ironsourceads.internal.services;

import app.tvevents.ChannelFragment;

/**
 * UI-thread step of the local channel file read (kind 14): hands the file text to the fragment.
 */
public final class ChannelFileDelivery implements Runnable {
    public final int kind;
    public final ChannelFragment fragment;
    public final StringBuilder data;

    public ChannelFileDelivery(int kind, ChannelFragment fragment, StringBuilder data) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.parseChannelsJson(data.toString());
    }
}
