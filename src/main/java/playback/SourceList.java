package playback;

import events.EventCollector;

/**
 * The player's list of media sources: the collector that receives their events.
 */
public class SourceList {

    /** Receives the events of every source in the list. */
    public EventCollector eventListener;
}
