package com.google.android.gms.internal.ads;

import android.media.AudioAttributes;

/**
 * API 32 and later audio attribute settings (not part of Google's ads): spatialization is left to
 * the platform.
 */
public final class AudioAttributesApi32 {
    private AudioAttributesApi32() {
    }

    public static void setSpatializationBehavior(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }
}
