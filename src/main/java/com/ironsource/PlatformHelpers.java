package com.ironsource;

import android.media.MediaCodec;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Platform helpers (not part of the ad SDK): closing an executor and an empty crypto pattern.
 */
public final class PlatformHelpers {
    private PlatformHelpers() {
    }

    /**
     * Closes an executor the way AutoCloseable.close does on newer platforms: shuts it down and
     * waits until its tasks have finished. An interrupt cancels the running tasks; the interrupt
     * is set again afterwards.
     */
    public static void close(ExecutorService executor) {
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A fresh encryption pattern with no encrypted and no clear blocks.
     */
    public static MediaCodec.CryptoInfo.Pattern emptyPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }
}
