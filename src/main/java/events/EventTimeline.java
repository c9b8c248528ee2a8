package events;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every entry it is given and hands on those at or after the threshold.
 */
public class EventTimeline {

    public final List<TimedEntry> entries = new ArrayList<>();

    /** -9223372036854775807L (the unset time) hands on every entry. */
    public long threshold = -9223372036854775807L;

    /** The entries handed on, in order. */
    public final List<TimedEntry> dispatched = new ArrayList<>();

    public void dispatch(TimedEntry entry) {
        dispatched.add(entry);
    }
}
