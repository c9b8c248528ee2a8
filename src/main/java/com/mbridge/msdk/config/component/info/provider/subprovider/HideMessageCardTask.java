package com.mbridge.msdk.config.component.info.provider.subprovider;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.tvevents.TvEventsFragment;

/**
 * Delayed step after the TV events load (kind 14): without a title the message card has nothing
 * to show, so it is hidden and the chip row leads the screen.
 */
public final class HideMessageCardTask implements Runnable {
    public final TvEventsFragment fragment;
    public final int kind;

    public HideMessageCardTask(TvEventsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.topContainer != null) {
            ((MaterialCardView) fragment.topContainer.target).setVisibility(View.GONE);
        }
    }
}
