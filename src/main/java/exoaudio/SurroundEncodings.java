package exoaudio;

import android.media.AudioFormat;

/**
 * The surround encodings an output may pass through.
 */
public final class SurroundEncodings {

    private SurroundEncodings() {
    }

    /** PCM, AC-3, E-AC-3, DTS, DTS-HD, E-AC-3 JOC and AC-4. */
    public static int[] all() {
        return new int[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3,
                AudioFormat.ENCODING_DTS, AudioFormat.ENCODING_DTS_HD, AudioFormat.ENCODING_E_AC3_JOC, AudioFormat.ENCODING_AC4};
    }
}
