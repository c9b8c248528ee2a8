package app.player;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.daltenex.cricket.update.live.PlayerActivity;

import tracks.SubtitleTrackDialogs;

/**
 * One listener class serves all player buttons, and index picks the action. Each button needs its
 * own instance with a fixed index. Any index outside 0–7 toggles fullscreen.
 */
public final class PlayerClickListener implements View.OnClickListener{
    public final int index;
    public final PlayerActivity activity;

    public PlayerClickListener(PlayerActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                // Without a player object the tap does nothing, even if the player was released.
                if (activity.player != null){
                    // After a release or a playback error the stream is rebuilt from the stored
                    // URL, user agent and referer instead of resumed. The flag is cleared only
                    // after initializePlayer returns, so if that call throws, the flag stays set
                    // and the next tap tries again.
                    if (activity.playerReleased || activity.playbackFailed){
                        activity.initializePlayer(activity.streamUrl,activity.streamUserAgent, activity.streamReferer,null);
                        activity.playerReleased = false;
                    }else {
                        // Play and pause are swapped so only one of the two buttons shows at a
                        // time. On the rebuild path above, initializePlayer shows pause.
                        activity.player.play();
                        activity.binding.exoPlay.setVisibility(View
                                .GONE);
                        activity.binding.exoPause.setVisibility
                                (View.VISIBLE);
                    }
                }
                break;
            case 1:
                if (activity.player != null) {
                    // Pausing swaps the buttons back. With no player the tap is ignored.
                    activity.player.pause();
                    activity.binding.exoPause.setVisibility(View
                            .GONE);
                    activity.binding.exoPlay.setVisibility
                            (View.VISIBLE);
                }
                break;
            case 2:
                // Locking hides every control except the lock button itself, which stays visible
                // so the screen can be unlocked. gestureListener.locked is always set to the same
                // value as isLocked.
                if (activity.isLocked) {
                    activity.gestureListener.locked = false;
                    activity.binding.btnLockUnlock.setImageResource(DrawableRes.ic_unlock);
                    activity.binding.bottomController.setVisibility(View.VISIBLE);
                    activity.binding.top.setVisibility(View.VISIBLE);
                    activity.binding.btnBack.setVisibility(View.VISIBLE);
                    activity.binding.btnMute.setVisibility(View.VISIBLE);
                    activity.binding.title.setVisibility(View.VISIBLE);
                    activity.isLocked = false;
                } else {
                    activity.gestureListener.locked = true;
                    activity.binding.btnLockUnlock.setImageResource(DrawableRes.ic_lock);
                    activity.binding.bottomController.setVisibility(View.GONE);
                    activity.binding.top.setVisibility(View.GONE);
                    activity.binding.btnBack.setVisibility(View.GONE);
                    activity.binding.btnMute.setVisibility(View.GONE);
                    activity.binding.title.setVisibility(View.GONE);
                    activity.isLocked = true;
                }
                break;
            case 3:
                // Cycles the resize modes fit → fill → zoom → fit. A view in any other mode matches
                // no case, so the tap changes neither the mode nor the icon.
                switch (activity.playerView.getResizeMode()) {
                    case AspectRatioFrameLayout.RESIZE_MODE_FIT:
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        activity.binding.resizeMode.setImageResource(DrawableRes.mode_crop);
                        break;
                    case AspectRatioFrameLayout.RESIZE_MODE_FILL:
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        activity.binding.resizeMode.setImageResource(DrawableRes.mode_fit);
                        break;
                    case AspectRatioFrameLayout.RESIZE_MODE_ZOOM:
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        activity.binding.resizeMode.setImageResource(DrawableRes.mode_fill);
                        break;
                }
                break;
            case 4:
                if (activity.player != null) {
                    // The track dialog is built only when a player exists.
                    DialogFragment trackSelectionDialog = SubtitleTrackDialogs.createForPlayer(activity.player, new com.vungle.ads.internal.presenter.TrackDialogDismissListener(activity,1));
                    activity.trackSelectionDialog = trackSelectionDialog;
                    // The dialog is stored on the activity before it is shown. Because the tag is
                    // null, it cannot be looked up by tag in the fragment manager.
                    trackSelectionDialog.show(activity.getSupportFragmentManager(), null);
                }
                break;
            case 5:
                // Without a player the tap is ignored. Unmuting restores the volume saved at mute
                // time, not a fixed level.
                if (activity.player == null) {
                    break;
                }
                if (activity.isMuted) {
                    activity.player.setVolume(activity.savedVolume);
                    activity.binding.btnMute.setImageResource(DrawableRes.volume_up_24px);
                    activity.isMuted = false;
                } else {
                    // getVolume checks that the call is on the player's application thread.
                    // The volume is saved before it is zeroed. isMuted flips on every tap, so two
                    // mutes in a row cannot happen and the saved value is never overwritten with
                    // 0.
                    activity.savedVolume = activity.player.getVolume();
                    activity.player.setVolume(0);
                    activity.binding.btnMute.setImageResource(DrawableRes.volume_off_24px);
                    activity.isMuted = true;
                }
                break;
            case 6:
                activity.enterPipMode();
                break;
            // Goes through onBackPressed so the activity's own back handling applies.
            case 7: activity.onBackPressed();
                break;
            // Handles index 8 and every other unlisted value.
            default:
                activity.toggleFullscreen();
                break;
        }
    }
}
