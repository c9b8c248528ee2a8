package events;

/**
 * An event stored on a timeline: its time and its combined data.
 */
public class TimedEntry {

    public final long time;

    public final Object data;

    public TimedEntry(long time, Object data) {
        this.time = time;
        this.data = data;
    }
}
