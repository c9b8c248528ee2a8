/*
 * Playback listener shared by the TV and touch player screens: index 0 binds it to a
 * TvPlayerActivity, any other index to a PlayerActivity, and each acting callback casts activity
 * to match. Only two callbacks change anything. Playback-state changes show the loading indicator
 * while buffering and hide it otherwise. Player errors set playbackFailed, hide the indicator and
 * swap the pause button for the play button. On the TV screen that flag is later read by the
 * play-button click, which prepares the stream again instead of resuming.
 */
package app.tvui;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import com.daltenex.cricket.update.live.PlayerActivity;
import com.daltenex.cricket.update.live.tv.TvPlayerActivity;

import java.util.List;

import app.player.DrawableRes;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

public final class PlayerEventListener implements Player.Listener {
    /**
     * Selects the screen: 0 means activity is a TvPlayerActivity, and anything else means a
     * PlayerActivity. A mismatch throws ClassCastException in the first playback-state or error
     * callback.
     */
    public final int index;
    /**
     * Held as the common FragmentActivity supertype and cast per callback. The listener keeps the
     * screen reachable for as long as the listener itself is reachable.
     */
    public final FragmentActivity activity;

    /**
     * Argument order is activity then index, the reverse of the field order. Nothing is validated
     * here.
     */
    public PlayerEventListener(FragmentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    private void audioSessionIdChangedTv(int audioSessionId) {}

    private void audioSessionIdChangedPlayer(int audioSessionId) {}

    private void playerErrorChangedTv(PlaybackException error) {}

    private void playerErrorChangedPlayer(PlaybackException error) {}

    private void playWhenReadyChangedTv(int reason, boolean playWhenReady) {}

    private void playWhenReadyChangedPlayer(int reason, boolean playWhenReady) {}

    private void suppressionReasonChangedTv(int reason) {}

    private void positionDiscontinuityTv(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    private void suppressionReasonChangedPlayer(int reason) {}

    private void positionDiscontinuityPlayer(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

    private void renderedFirstFrameTv() {}

    private void renderedFirstFramePlayer() {}

    private void positionDiscontinuityTv(int reason) {}

    private void positionDiscontinuityPlayer(int reason) {}

    private void isLoadingChangedTv(boolean isLoading) {}

    private void isLoadingChangedPlayer(boolean isLoading) {}

    private void isPlayingChangedTv(boolean isPlaying) {}

    private void isPlayingChangedPlayer(boolean isPlaying) {}

    private void surfaceSizeChangedTv(int width, int height) {}

    private void surfaceSizeChangedPlayer(int width, int height) {}

    private void timelineChangedTv(Timeline timeline, int reason) {}

    private void timelineChangedPlayer(Timeline timeline, int reason) {}

    private void trackSelectionParametersChangedTv(TrackSelectionParameters parameters) {}

    private void trackSelectionParametersChangedPlayer(TrackSelectionParameters parameters) {}

    private void tracksChangedTv(Tracks tracks) {}

    private void tracksChangedPlayer(Tracks tracks) {}

    private void repeatModeChangedTv(int repeatMode) {}

    private void videoSizeChangedTv(VideoSize videoSize) {}

    private void repeatModeChangedPlayer(int repeatMode) {}

    private void videoSizeChangedPlayer(VideoSize videoSize) {}

    private void availableCommandsChangedTv(Player.Commands commands) {}

    private void volumeChangedTv(float volume) {}

    private void availableCommandsChangedPlayer(Player.Commands commands) {}

    private void volumeChangedPlayer(float volume) {}

    private void cuesTv(List cues) {}

    private void cuesTv(CueGroup cueGroup) {}

    private void cuesPlayer(List cues) {}

    private void cuesPlayer(CueGroup cueGroup) {}

    private void eventsTv(Player player, Player.Events events) {}

    private void eventsPlayer(Player player, Player.Events events) {}

    private void loadingChangedTv(boolean isLoading) {}

    private void loadingChangedPlayer(boolean isLoading) {}

    private void shuffleModeEnabledChangedTv(boolean shuffleModeEnabled) {}

    private void shuffleModeEnabledChangedPlayer(boolean shuffleModeEnabled) {}

    private void skipSilenceEnabledChangedTv(boolean skipSilenceEnabled) {}

    private void skipSilenceEnabledChangedPlayer(boolean skipSilenceEnabled) {}

    private void mediaItemTransitionTv(MediaItem mediaItem, int reason) {}

    private void mediaItemTransitionPlayer(MediaItem mediaItem, int reason) {}

    private void mediaMetadataChangedTv(MediaMetadata mediaMetadata) {}

    private void mediaMetadataChangedPlayer(MediaMetadata mediaMetadata) {}

    private void metadataTv(Metadata metadata) {}

    private void metadataPlayer(Metadata metadata) {}

    private void playerStateChangedTv(int playbackState, boolean playWhenReady) {}

    private void playerStateChangedPlayer(int playbackState, boolean playWhenReady) {}

    private void playbackParametersChangedTv(PlaybackParameters playbackParameters) {}

    private void playbackParametersChangedPlayer(PlaybackParameters playbackParameters) {}

    /**
     * Apart from onPlaybackStateChanged and onPlayerError, the callbacks from here on switch on
     * index but have only an empty case for 0 and no case for other values, so they change no
     * state for either screen.
     */
    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onCues(List cues) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // The indicator depends only on the latest playback state, so repeated callbacks with the
        // same state are harmless.
        switch (index) {
            case 0 -> {
                TvPlayerActivity tvActivity = (TvPlayerActivity) activity;
                // 2 is Player.STATE_BUFFERING, and idle, ready and ended all hide the indicator.
                // For example, a stall reports state 2 and shows it, and the next ready state 3
                // hides it again.
                if (playbackState == 2) {
                    tvActivity.binding.loadingIndicator.setVisibility(View.VISIBLE);
                } else {
                    tvActivity.binding.loadingIndicator.setVisibility(View.GONE);
                }
            }
            // Same buffering rule for the touch player; any index other than 0 lands here.
            default -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;
                if (playbackState == 2) {
                    playerActivity.binding.loadingIndicator.setVisibility(View.VISIBLE);
                } else {
                    playerActivity.binding.loadingIndicator.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        // Neither branch touches the player itself. On the TV screen recovery happens when the
        // play button is clicked, since TvPlayerClickListener checks playbackFailed and prepares
        // the stream again.
        switch (index) {
            case 0 -> {
                TvPlayerActivity tvActivity = (TvPlayerActivity) activity;
                // Set before the UI changes. It stays true until the play-button click prepares
                // the stream again and clears it.
                tvActivity.playbackFailed = true;
                tvActivity.binding.loadingIndicator.setVisibility(View.GONE);
                // Swaps pause for play so the controls show that playback has stopped.
                tvActivity.controls.pauseButton.setVisibility(View.GONE);
                tvActivity.controls.playButton.setVisibility(View.VISIBLE);
                // Slot 4 of focusButtons is the play/pause position in the focus order. It must
                // point at the visible button, so that later focus moves land on play rather than
                // on the hidden pause button.
                tvActivity.focusButtons.set(4, (ImageButton) tvActivity.controls.playButton);
                // The highlight moves only when that slot has focus: the old button's border is
                // cleared, and the border resource is set on the play button, which get(4) now
                // returns. With focus elsewhere, the highlight is left where it is.
                if (tvActivity.focusIndex == 4) {
                    tvActivity.focusedButton.setBackground(null);
                    tvActivity.focusedButton = (ImageButton) tvActivity.focusButtons.get(tvActivity.focusIndex);
                    tvActivity.focusedButton.setBackgroundResource(DrawableRes.selected_white_border);
                }
            }
            // Touch-player branch: same flag and visibility changes, but no focus list or
            // highlight is updated.
            default -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;
                playerActivity.playbackFailed = true;
                // The order differs from the TV branch, but the calls are independent, so the
                // final visibilities come out the same.
                playerActivity.controls.pauseButton.setVisibility(View.GONE);
                playerActivity.controls.playButton.setVisibility(View.VISIBLE);
                playerActivity.binding.loadingIndicator.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        switch (index) {
            case 0 -> {}
        }
    }

    /**
     * This callback receives playWhenReady along with the state, but the indicator logic lives
     * only in onPlaybackStateChanged, which takes the state alone.
     */
    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onVolumeChanged(float volume) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        switch (index) {
            case 0 -> {}
        }
    }
}
