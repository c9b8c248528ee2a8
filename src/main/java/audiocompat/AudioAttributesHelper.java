package audiocompat;

import android.media.AudioAttributes;

/**
 * API 29 and later: lets every app capture the audio.
 */
public final class AudioAttributesHelper {
    private AudioAttributesHelper() {
    }

    public static void setCapturePolicy(AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_ALL);
    }
}
