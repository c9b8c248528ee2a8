package exoaudio;

/**
 * The surround encodings an output may pass through.
 */
public final class SurroundEncodings {

    private SurroundEncodings() {
    }

    /** PCM, AC-3, E-AC-3, DTS, DTS-HD, E-AC-3 JOC and AC-4. */
    public static int[] all() {
        return new int[]{2, 5, 6, 7, 8, 18, 17};
    }
}
