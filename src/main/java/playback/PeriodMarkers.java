package playback;

/**
 * The ad markers inside a period. EMPTY is a period without ads.
 */
public final class PeriodMarkers {
    public static final PeriodMarkers EMPTY = new PeriodMarkers();
}
