package playback;

import events.EventCollector;
import exosource.SourceEventListener;
import exoutil.HandlerWrapper;

/**
 * The player's list of media sources: the collector that receives their events.
 */
public class SourceList {

    /** Receives the events of every source in the list. */
    public EventCollector eventListener;

    /** The handler the sources' load events are posted on. */
    public HandlerWrapper eventHandler;

    /** Receives the sources' load events, in playlist coordinates. */
    public SourceEventListener sourceEventListener;
}
