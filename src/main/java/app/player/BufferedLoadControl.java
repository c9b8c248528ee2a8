package app.player;

import e2.l0_2;
import e2.m0_2;

/**
 * Loading targets are 60 s minimum and 120 s maximum buffer. Playback may start after 2.5 s, or
 * after 5 s following a rebuffer.
 */
public final class BufferedLoadControl implements m0_2 {
    public final ha.p_2 allocator;
    public final long minBufferForPlaybackUs;
    public final long minBufferForRebufferUs;
    public int targetBufferBytes;
    public boolean isBuffering;
    public final long minBufferUs;
    public final long maxBufferUs;

    public BufferedLoadControl() {
        ha.p_2 allocator = new ha.p_2(1);
        this.allocator = allocator;
        // 60000 * 1000L = 60,000,000 µs = 60 s. The L forces long arithmetic.
        minBufferUs = 60000 * 1000L;
        maxBufferUs = 120000 * 1000L;
        minBufferForPlaybackUs = 2500000L;
        minBufferForRebufferUs = 5000000L;
    }

    @Override
    public final void a(f2.k_2 info) {
        targetBufferBytes = 0;
        isBuffering = false;
    }

    @Override
    public final void b(f2.k_2 info) {
        targetBufferBytes = 0;
        isBuffering = false;
        ha.p_2 allocator = this.allocator;
        // The flag check and the reset run under the allocator's own lock.
        synchronized (allocator) {
            if (allocator.b) {
                allocator.b(0);
            }
        }
    }

    @Override
    public final boolean c() {
        return !isBuffering;
    }

    @Override
    public final void d(f2.k_2 info) {
        targetBufferBytes = 0;
        isBuffering = false;
        ha.p_2 allocator = this.allocator;
        synchronized (allocator) {
            if (allocator.b) {
                allocator.b(0);
            }
        }
    }

    /**
     * Below 60 s, loading always continues. Above 120 s it always stops. In between, it continues
     * only while allocated bytes stay under targetBufferBytes.
     */
    @Override
    public final boolean e(l0_2 parameters) {
        long bufferedDurationUs = x1.t_2.B(parameters.b, parameters.c);
        long maxBuffer = maxBufferUs;
        int bufferState;
        if (bufferedDurationUs > maxBuffer) {
            bufferState = 0;
        } else if (bufferedDurationUs < minBufferUs) {
            bufferState = 2;
        } else {
            bufferState = 1;
        }
        boolean continueLoading = true;
        boolean targetReached = allocator.a() >= targetBufferBytes;
        if (bufferState != 2 && (bufferState != 1 || targetReached)) {
            continueLoading = false;
        }
        // c() reports the inverse of this flag.
        isBuffering = continueLoading;
        return continueLoading;
    }

    @Override
    public final void f(l0_2 parameters, t2.r_2[] selections) {
        // The target is rebuilt from zero on every track selection. Null selections add nothing.
        targetBufferBytes = 0;
        for (t2.r_2 selection : selections) {
            if (selection != null) {
                this.targetBufferBytes += trackTypeBufferSize(selection.getTrackGroup().c);
                if (selection.getTrackGroup().c == 2) {
                    targetBufferBytes *= 4;
                }
            }
        }
        allocator.b(targetBufferBytes);
    }

    @Override
    public final boolean g(l0_2 parameters) {
        long bufferedDurationUs = x1.t_2.B(parameters.b, parameters.c);
        // parameters.d selects the longer rebuffer threshold. A non-positive threshold allows
        // playback at once.
        long minBufferDurationUs = parameters.d ? minBufferForRebufferUs : minBufferForPlaybackUs;
        return minBufferDurationUs <= 0 || bufferedDurationUs >= minBufferDurationUs;
    }

    @Override
    public final ha.p_2 getAllocator() {
        return allocator;
    }

    @Override
    public final long getBackBufferDurationUs() {
        return 0L;
    }

    @Override
    public final boolean retainBackBufferFromKeyframe() {
        return false;
    }

    /**
     * Sizes are multiples of 65536. For example, 13107200 = 200 × 65536 and 131072000 = 2000 ×
     * 65536. Unlisted track types throw IllegalArgumentException.
     */
    private static int trackTypeBufferSize(int trackType) {
        if (trackType == -2) {
            return 0;
        }
        if (trackType == -1) {
            return 13107200;
        }
        if (trackType == 0) {
            return 144310272;
        }
        if (trackType == 1) {
            return 13107200;
        }
        if (trackType != 2) {
            if (trackType == 3 || trackType == 4 || trackType == 5 || trackType == 6) {
                return 131072;
            }
            throw new IllegalArgumentException();
        }
        return 131072000;
    }
}
