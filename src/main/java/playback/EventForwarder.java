package playback;

/**
 * Forwards one media source's events, tagged with its window index and period, to the event
 * listener of the list that owns the source.
 */
public class EventForwarder {

    public final SourceList owner;

    public EventForwarder(SourceList owner) {
        this.owner = owner;
    }
}
