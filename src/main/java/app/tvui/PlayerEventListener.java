package app.tvui;

import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.daltenex.cricket.update.live.PlayerActivity;
import com.daltenex.cricket.update.live.tv.TvPlayerActivity;

import java.util.List;

import app.player.DrawableRes;

import u1.a0_2;
import u1.a1_2;
import u1.d0_2;
import u1.e1_2;
import u1.f0_2;
import u1.i0_2;
import u1.j0_2;
import u1.k0;
import u1.l0_2;
import u1.m0_2;
import u1.n0_2;
import u1.o0_2;
import u1.t0_2;
import u1.y0_2;

/**
 * One listener serves two activities. Index 0 expects a TvPlayerActivity and any other value a
 * PlayerActivity. The two callbacks that cast throw ClassCastException on a mismatch.
 */
public final class PlayerEventListener implements m0_2 {
    public final int index;
    public final FragmentActivity activity;

    public PlayerEventListener(FragmentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    private void audioSessionIdChangedTv(int audioSessionId) {}

    private void audioSessionIdChangedPlayer(int audioSessionId) {}

    private void playerErrorChangedTv(i0_2 error) {}

    private void playerErrorChangedPlayer(i0_2 error) {}

    private void playWhenReadyChangedTv(int reason, boolean playWhenReady) {}

    private void playWhenReadyChangedPlayer(int reason, boolean playWhenReady) {}

    private void suppressionReasonChangedTv(int reason) {}

    private void positionDiscontinuityTv(n0_2 oldPosition, n0_2 newPosition, int reason) {}

    private void suppressionReasonChangedPlayer(int reason) {}

    private void positionDiscontinuityPlayer(n0_2 oldPosition, n0_2 newPosition, int reason) {}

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

    private void timelineChangedTv(t0_2 timeline, int reason) {}

    private void timelineChangedPlayer(t0_2 timeline, int reason) {}

    private void trackSelectionParametersChangedTv(y0_2 parameters) {}

    private void trackSelectionParametersChangedPlayer(y0_2 parameters) {}

    private void tracksChangedTv(a1_2 tracks) {}

    private void tracksChangedPlayer(a1_2 tracks) {}

    private void repeatModeChangedTv(int repeatMode) {}

    private void videoSizeChangedTv(e1_2 videoSize) {}

    private void repeatModeChangedPlayer(int repeatMode) {}

    private void videoSizeChangedPlayer(e1_2 videoSize) {}

    private void availableCommandsChangedTv(k0 commands) {}

    private void volumeChangedTv(float volume) {}

    private void availableCommandsChangedPlayer(k0 commands) {}

    private void volumeChangedPlayer(float volume) {}

    private void cuesTv(List cues) {}

    private void cuesTv(w1.c_2 cueGroup) {}

    private void cuesPlayer(List cues) {}

    private void cuesPlayer(w1.c_2 cueGroup) {}

    private void eventsTv(o0_2 player, l0_2 events) {}

    private void eventsPlayer(o0_2 player, l0_2 events) {}

    private void loadingChangedTv(boolean isLoading) {}

    private void loadingChangedPlayer(boolean isLoading) {}

    private void shuffleModeEnabledChangedTv(boolean shuffleModeEnabled) {}

    private void shuffleModeEnabledChangedPlayer(boolean shuffleModeEnabled) {}

    private void skipSilenceEnabledChangedTv(boolean skipSilenceEnabled) {}

    private void skipSilenceEnabledChangedPlayer(boolean skipSilenceEnabled) {}

    private void mediaItemTransitionTv(a0_2 mediaItem, int reason) {}

    private void mediaItemTransitionPlayer(a0_2 mediaItem, int reason) {}

    private void mediaMetadataChangedTv(d0_2 mediaMetadata) {}

    private void mediaMetadataChangedPlayer(d0_2 mediaMetadata) {}

    private void metadataTv(f0_2 metadata) {}

    private void metadataPlayer(f0_2 metadata) {}

    private void playerStateChangedTv(int playbackState, boolean playWhenReady) {}

    private void playerStateChangedPlayer(int playbackState, boolean playWhenReady) {}

    private void playbackParametersChangedTv(j0_2 playbackParameters) {}

    private void playbackParametersChangedPlayer(j0_2 playbackParameters) {}

    /**
     * Every callback except onPlaybackStateChanged and onPlayerError does nothing for either
     * index.
     */
    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onAvailableCommandsChanged(k0 commands) {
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
    public final void onEvents(o0_2 player, l0_2 events) {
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
    public final void onMediaItemTransition(a0_2 mediaItem, int reason) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onMediaMetadataChanged(d0_2 mediaMetadata) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onMetadata(f0_2 metadata) {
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
    public final void onPlaybackParametersChanged(j0_2 playbackParameters) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        switch (index) {
            case 0 -> {
                TvPlayerActivity tvActivity = (TvPlayerActivity) activity;
                // State 2 is buffering in the player's numbering. The spinner shows only while
                // buffering and hides for every other state.
                if (playbackState == 2) {
                    ((ProgressBar) tvActivity.binding.loadingIndicator).setVisibility(0);
                } else {
                    ((ProgressBar) tvActivity.binding.loadingIndicator).setVisibility(8);
                }
            }
            default -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;
                // Same spinner rule for PlayerActivity.
                if (playbackState == 2) {
                    ((ProgressBar) playerActivity.binding.loadingIndicator).setVisibility(0);
                } else {
                    ((ProgressBar) playerActivity.binding.loadingIndicator).setVisibility(8);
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
    public final void onPlayerError(i0_2 error) {
        switch (index) {
            case 0 -> {
                TvPlayerActivity tvActivity = (TvPlayerActivity) activity;
                // Setting playbackFailed makes the next play click prepare the stream again
                // instead of resuming. The spinner is hidden and pause is swapped for play.
                tvActivity.playbackFailed = true;
                ((ProgressBar) tvActivity.binding.loadingIndicator).setVisibility(8);
                ((ImageButton) tvActivity.controls.pauseButton).setVisibility(8);
                ((ImageButton) tvActivity.controls.playButton).setVisibility(0);
                // Slot 4 must point at the visible play button. The highlight moves only if focus
                // is on that slot, so focus elsewhere is left alone.
                tvActivity.focusButtons.set(4, (ImageButton) tvActivity.controls.playButton);
                if (tvActivity.focusIndex == 4) {
                    tvActivity.focusedButton.setBackground(null);
                    // focusIndex is 4 here, so this reads back the play button just stored.
                    tvActivity.focusedButton = (ImageButton) tvActivity.focusButtons.get(tvActivity.focusIndex);
                    tvActivity.focusedButton.setBackgroundResource(DrawableRes.selected_white_border);
                }
            }
            default -> {
                PlayerActivity playerActivity = (PlayerActivity) activity;
                // PlayerActivity gets the same flag and button swap but has no focus list to
                // update.
                playerActivity.playbackFailed = true;
                ((ImageButton) playerActivity.controls.pauseButton).setVisibility(8);
                ((ImageButton) playerActivity.controls.playButton).setVisibility(0);
                ((ProgressBar) playerActivity.binding.loadingIndicator).setVisibility(8);
            }
        }
    }

    @Override
    public final void onPlayerErrorChanged(i0_2 error) {
        switch (index) {
            case 0 -> {}
        }
    }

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
    public final void onTimelineChanged(t0_2 timeline, int reason) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(y0_2 parameters) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onTracksChanged(a1_2 tracks) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onVideoSizeChanged(e1_2 videoSize) {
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
    public final void onCues(w1.c_2 cueGroup) {
        switch (index) {
            case 0 -> {}
        }
    }

    @Override
    public final void onPositionDiscontinuity(n0_2 oldPosition, n0_2 newPosition, int reason) {
        switch (index) {
            case 0 -> {}
        }
    }
}
