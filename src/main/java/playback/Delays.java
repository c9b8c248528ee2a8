package playback;

/**
 * Retry delays.
 */
public final class Delays {
    private Delays() {
    }

    /**
     * The delay for the given attempt: (attempt - firstAttempt) steps of stepMs, at most maxMs.
     */
    public static long cappedDelay(int attempt, int firstAttempt, int stepMs, int maxMs) {
        return Math.min((long) (attempt - firstAttempt) * stepMs, maxMs);
    }
}
