package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

import com.daltenex.cricket.update.live.PlayerActivity;

/**
 * The phone player's dismiss listener of the track dialog (kind 1): the dialog is forgotten and
 * the screen's system bar state is applied again, as the dialog may have shown the bars.
 */
public final class TrackDialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final PlayerActivity activity;

    public TrackDialogDismissListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            default:
                activity.trackSelectionDialog = null;
                if (activity.isImmersive) {
                    activity.hideSystemUi();
                } else {
                    activity.showSystemUi();
                }
                break;
        }
    }
}
