/*
 * Decides for the player when to keep loading media and when to start playback, using buffered
 * playout time and the bytes held in one shared DefaultAllocator. onTracksSelected sums a byte
 * target from the chosen track types and hands it to the allocator. shouldContinueLoading then
 * compares buffered time against a 60–120 s window and allocated bytes against that target, and
 * records its answer in isBuffering. shouldStartPlayback needs 2.5 s buffered, or 5 s while
 * rebuffering. onPrepared, onStopped and onReleased clear the target and the flag, and the last
 * two also reset the allocator.
 */
package app.player;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

public final class BufferedLoadControl implements LoadControl {
    /**
     * Created with trimOnReset true and default-size segments; its total allocated bytes drive the
     * load decision.
     */
    public final DefaultAllocator allocator;
    public final long minBufferForPlaybackUs;
    public final long minBufferForRebufferUs;
    /**
     * Sum of per-track byte sizes from the last track selection. It is zero until then, so any
     * allocation counts as reaching it.
     */
    public int targetBufferBytes;
    /**
     * Holds the last answer of shouldContinueLoading; the lifecycle callbacks clear it.
     */
    public boolean isBuffering;
    public final long minBufferUs;
    public final long maxBufferUs;

    public BufferedLoadControl() {
        allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        minBufferUs = 60000 * 1000L;
        maxBufferUs = 120000 * 1000L;
        minBufferForPlaybackUs = 2500000L;
        minBufferForRebufferUs = 5000000L;
    }

    @Override
    public final void onPrepared(PlayerId info) {
        targetBufferBytes = 0;
        isBuffering = false;
    }

    @Override
    public final void onStopped(PlayerId info) {
        targetBufferBytes = 0;
        isBuffering = false;
        // The reset runs under the allocator's own lock.
        synchronized (allocator) {
            allocator.reset();
        }
    }

    public final boolean hasStoppedLoading() {
        return !isBuffering;
    }

    @Override
    public final void onReleased(PlayerId info) {
        targetBufferBytes = 0;
        isBuffering = false;
        synchronized (allocator) {
            allocator.reset();
        }
    }

    @Override
    public final boolean shouldContinueLoading(LoadControl.Parameters parameters) {
        // Buffered media time is turned into playout time at the current speed, so at speed 2.0 a
        // 100 s buffer counts as 50 s.
        long bufferedDurationUs = Util.getPlayoutDurationForMediaDuration(parameters.bufferedDurationUs, parameters.playbackSpeed);
        // 2 means below the 60 s minimum, 1 means between the minimum and the 120 s maximum
        // inclusive, and 0 means above the maximum.
        int bufferState;
        if (bufferedDurationUs > maxBufferUs) {
            bufferState = 0;
        } else if (bufferedDurationUs < minBufferUs) {
            bufferState = 2;
        } else {
            bufferState = 1;
        }
        boolean continueLoading = true;
        boolean targetReached = allocator.getTotalBytesAllocated() >= targetBufferBytes;
        // Loading stops above the maximum, and in the middle band once allocated bytes reach the
        // target; below the minimum it goes on. For example, 90 s buffered with bytes still under
        // target keeps loading, while 150 s stops.
        if (bufferState != 2 && (bufferState != 1 || targetReached)) {
            continueLoading = false;
        }
        // hasStoppedLoading() reports the inverse of this flag.
        isBuffering = continueLoading;
        return continueLoading;
    }

    @Override
    public final void onTracksSelected(LoadControl.Parameters parameters, TrackGroupArray trackGroups, ExoTrackSelection[] selections) {
        // Starting from zero makes a new selection replace the old target instead of adding to it;
        // null entries add nothing.
        targetBufferBytes = 0;
        for (ExoTrackSelection selection : selections) {
            if (selection != null) {
                // A video track's own size counts four times.
                this.targetBufferBytes += trackTypeBufferSize(selection.getTrackGroup().type) * (selection.getTrackGroup().type == C.TRACK_TYPE_VIDEO ? 4 : 1);
            }
        }
        // Example: one video and one audio selection give 131072000 × 4 + 13107200 = 537395200
        // bytes.
        allocator.setTargetBufferSize(targetBufferBytes);
    }

    @Override
    public final boolean shouldStartPlayback(LoadControl.Parameters parameters) {
        long bufferedDurationUs = Util.getPlayoutDurationForMediaDuration(parameters.bufferedDurationUs, parameters.playbackSpeed);
        // parameters.rebuffering selects the longer rebuffer threshold. A non-positive threshold allows
        // playback at once.
        long minBufferDurationUs = parameters.rebuffering ? minBufferForRebufferUs : minBufferForPlaybackUs;
        return minBufferDurationUs <= 0 || bufferedDurationUs >= minBufferDurationUs;
    }

    @Override
    public final DefaultAllocator getAllocator() {
        return allocator;
    }

    @Override
    public final long getBackBufferDurationUs() {
        // No back buffer is kept behind the playback position.
        return 0L;
    }

    @Override
    public final boolean retainBackBufferFromKeyframe() {
        return false;
    }

    /**
     * Gives a byte size per track type. A type not listed throws IllegalArgumentException, which
     * then surfaces from onTracksSelected.
     */
    private static int trackTypeBufferSize(int trackType) {
        if (trackType == C.TRACK_TYPE_NONE) {
            return 0;
        }
        if (trackType == C.TRACK_TYPE_UNKNOWN) {
            return 13107200;
        }
        if (trackType == C.TRACK_TYPE_DEFAULT) {
            return 144310272;
        }
        if (trackType == C.TRACK_TYPE_AUDIO) {
            return 13107200;
        }
        if (trackType != C.TRACK_TYPE_VIDEO) {
            if (trackType == C.TRACK_TYPE_TEXT || trackType == C.TRACK_TYPE_IMAGE || trackType == C.TRACK_TYPE_METADATA || trackType == C.TRACK_TYPE_CAMERA_MOTION) {
                return 131072;
            }
            throw new IllegalArgumentException();
        }
        return 131072000;
    }
}
