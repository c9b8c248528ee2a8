package playback;

/**
 * A playback structure of windows (the items a user sees) and periods (the pieces of media they
 * are made of). Subclasses fill the window and period holders on request.
 */
public abstract class PlaybackTimeline {

    /** The index of the period with the given uid, or -1 when there is none. */
    public abstract int indexOf(Object uid);

    public abstract PeriodInfo fillPeriod(int periodIndex, PeriodInfo period, boolean setIds);

    public abstract int periodCount();

    public abstract Object periodUid(int periodIndex);

    public abstract WindowInfo fillWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs);

    public abstract int windowCount();
}
