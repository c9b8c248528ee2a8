/*
 * Click handler for the TV player's controls, chosen by action. 0 closes the screen, 1 plays or
 * prepares again after an error, 2 pauses, 3 cycles the resize mode, 4 opens the track dialog, 5
 * toggles mute, and any other value toggles the control overlay. Play and pause swap the two
 * buttons and keep slot 4 of focusButtons and the white-border highlight on whichever button is
 * visible. Actions 1, 2, 4 and 5 do nothing while activity.player is null.
 */
package app.tvui;

import android.view.View;
import android.widget.ImageButton;

import app.player.DrawableRes;

import com.daltenex.cricket.update.live.tv.TvPlayerActivity;

import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import tracks.SubtitleTrackDialogs;

public final class TvPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final TvPlayerActivity activity;

    public TvPlayerClickListener(TvPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                // Finishing the activity is the only effect; the player is not touched here.
                activity.finish();
            }
            case 1 -> {
                ExoPlayer player = activity.player;
                if (player != null) {
                    // After onPlayerError sets playbackFailed, the stream is prepared again from
                    // the stored URL, options and extras instead of calling play(), and the flag
                    // is cleared. The buttons are not swapped in this branch.
                    if (activity.playbackFailed) {
                        activity.preparePlayer(activity.streamUrl, activity.streamOptions, activity.streamExtras, null);
                        activity.playbackFailed = false;
                    } else {
                        player.play();
                        activity.controls.playButton.setVisibility(View.GONE);
                        activity.controls.pauseButton.setVisibility(View.VISIBLE);
                        // Unlike in onPlayerError, the highlight moves to the pause button
                        // whatever focusIndex is.
                        activity.focusButtons.set(4, (ImageButton) activity.controls.pauseButton);
                        activity.focusedButton.setBackground(null);
                        activity.focusedButton = (ImageButton) activity.controls.pauseButton;
                        activity.focusedButton.setBackgroundResource(DrawableRes.selected_white_border);
                    }
                }
            }
            case 2 -> {
                ExoPlayer player = activity.player;
                if (player != null) {
                    player.pause();
                    activity.controls.pauseButton.setVisibility(View.GONE);
                    activity.controls.playButton.setVisibility(View.VISIBLE);
                    // Mirror of play: slot 4 and the highlight move to the now-visible play
                    // button.
                    activity.focusButtons.set(4, (ImageButton) activity.controls.playButton);
                    activity.focusedButton.setBackground(null);
                    activity.focusedButton = (ImageButton) activity.controls.playButton;
                    activity.focusedButton.setBackgroundResource(DrawableRes.selected_white_border);
                }
            }
            case 3 -> {
                // Cycles 0 to 3 to 4 and back to 0, with a matching button icon: from 0 it sets 3
                // with mode_crop, from 3 it sets 4 with mode_fit, and from 4 it sets 0 with
                // mode_fill. Any other current mode, such as 1 or 2, is left unchanged.
                int resizeMode = activity.playerView.getResizeMode();
                if (resizeMode != 0) {
                    if (resizeMode != 3) {
                        if (resizeMode == 4) {
                            activity.playerView.setResizeMode(0);
                            ((ImageButton) activity.controls.resizeButton).setImageResource(DrawableRes.mode_fill);
                        }
                    } else {
                        activity.playerView.setResizeMode(4);
                        ((ImageButton) activity.controls.resizeButton).setImageResource(DrawableRes.mode_fit);
                    }
                } else {
                    activity.playerView.setResizeMode(3);
                    ((ImageButton) activity.controls.resizeButton).setImageResource(DrawableRes.mode_crop);
                }
            }
            case 4 -> {
                ExoPlayer player = activity.player;
                if (player != null) {
                    ImmutableList<Integer> supportedTypes = SubtitleTrackDialogs.SUPPORTED_TRACK_TYPES;
                    // Scans the current track groups from the start and stops at the first one
                    // whose type is in SUPPORTED_TRACK_TYPES; an empty group list returns at once.
                    UnmodifiableListIterator<Tracks.Group> groups = player.getCurrentTracks().getGroups().listIterator(0);
                    Tracks.Group group;
                    // the dialog is only shown when some track group has a supported type
                    do {
                        if (!groups.hasNext()) {
                            return;
                        }
                        group = groups.next();
                    } while (!SubtitleTrackDialogs.SUPPORTED_TRACK_TYPES.contains(group.getType()));
                    // The dialog is kept in activity.trackDialog and shown with a null fragment
                    // tag.
                    activity.trackDialog = SubtitleTrackDialogs.createForPlayer(activity.player, null);
                    activity.trackDialog.show(activity.getSupportFragmentManager(), null);
                }
            }
            case 5 -> {
                if (activity.player == null) {
                    return;
                }
                if (activity.muted) {
                    activity.player.setVolume(activity.savedVolume);
                    ((ImageButton) activity.controls.muteButton).setImageResource(DrawableRes.volume_up_24px);
                    activity.muted = false;
                } else {
                    ExoPlayer player = activity.player;
                    // The volume is saved before it goes to 0, so unmuting returns to the level in
                    // effect when mute was pressed.
                    activity.savedVolume = player.getVolume();
                    activity.player.setVolume(0.0f);
                    ((ImageButton) activity.controls.muteButton).setImageResource(DrawableRes.volume_off_24px);
                    activity.muted = true;
                }
            }
            // Reached for any action above 5 or below 0.
            default -> {
                activity.toggleControls();
            }
        }
    }
}
