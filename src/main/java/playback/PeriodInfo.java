package playback;

/**
 * Holder for the description of one period of a timeline.
 */
public final class PeriodInfo {
    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    public long positionInWindowUs;
    public PeriodMarkers markers;
    public boolean isPlaceholder;

    /** Sets every field and returns this holder. */
    public PeriodInfo set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs, PeriodMarkers markers, boolean isPlaceholder) {
        this.id = id;
        this.uid = uid;
        this.windowIndex = windowIndex;
        this.durationUs = durationUs;
        this.positionInWindowUs = positionInWindowUs;
        this.markers = markers;
        this.isPlaceholder = isPlaceholder;
        return this;
    }
}
