package exocodec;

import android.os.HandlerThread;

import androidx.media3.common.C;

/**
 * Makes the thread of a codec adapter for one track type. Kind 0 makes the callback thread and
 * kind 1 the queueing thread; each call gives a new, not yet started thread.
 */
public final class ThreadProvider {
    private final int trackType;
    private final int kind;

    public ThreadProvider(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    public HandlerThread get() {
        String prefix = kind == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
        String label;
        switch (trackType) {
            case C.TRACK_TYPE_AUDIO:
                label = "Audio";
                break;
            case C.TRACK_TYPE_VIDEO:
                label = "Video";
                break;
            default:
                label = "Unknown(" + trackType + ")";
                break;
        }
        return new HandlerThread(prefix + label);
    }
}
