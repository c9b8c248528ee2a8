/*
 * Runnable that performs one of two deferred player-screen actions, chosen by the index given at
 * construction. Index 0 presses the pause button only if a player exists and shouldPause is set;
 * any other index applies the activity's immersive flag by hiding or showing the system UI.
 */
package app.player;

import com.daltenex.cricket.update.live.PlayerActivity;

public final class PlayerDelayedAction implements Runnable {
    public final int index;
    public final PlayerActivity activity;

    public PlayerDelayedAction(PlayerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                if (activity.player != null && activity.shouldPause) {
                    activity.binding.exoPause.callOnClick();
                }
                break;
            default:
                if (activity.isImmersive) {
                    activity.hideSystemUi();
                } else {
                   activity.showSystemUi();
                }
                break;
        }
    }

}
