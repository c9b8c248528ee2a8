package events;

/**
 * An event as it arrives: its time, its payload and any extra data.
 */
public class TimedInput {

    public long time;

    public Object payload;

    public Object extras;
}
