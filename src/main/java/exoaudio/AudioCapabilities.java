package exoaudio;

import android.media.AudioFormat;

import java.util.Arrays;

/**
 * The encodings an audio output can play and its largest channel count.
 */
public final class AudioCapabilities {
    /** Stereo PCM only. */
    public static final AudioCapabilities DEFAULT = new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 8);
    /** PCM plus AC-3 and E-AC-3, as an external surround receiver plays. */
    public static final AudioCapabilities EXTERNAL_SURROUND = new AudioCapabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3}, 8);

    public final int[] supportedEncodings;
    public final int maxChannelCount;

    /** A null list means PCM only. */
    public AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        if (supportedEncodings != null) {
            this.supportedEncodings = Arrays.copyOf(supportedEncodings, supportedEncodings.length);
            Arrays.sort(this.supportedEncodings);
        } else {
            this.supportedEncodings = new int[]{AudioFormat.ENCODING_PCM_16BIT};
        }
        this.maxChannelCount = maxChannelCount;
    }

    public boolean supportsEncoding(int encoding) {
        return Arrays.binarySearch(supportedEncodings, encoding) >= 0;
    }
}
