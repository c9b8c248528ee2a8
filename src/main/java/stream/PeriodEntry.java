package stream;

import java.util.List;

/**
 * One period of a DASH manifest: its id, its start in the presentation and its track groups.
 */
public class PeriodEntry {
    public final String id;
    public final long startMs;
    public final List groups;

    public PeriodEntry(String id, long startMs, List groups) {
        this.id = id;
        this.startMs = startMs;
        this.groups = groups;
    }
}
