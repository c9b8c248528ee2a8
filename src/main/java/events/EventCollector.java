package events;

import source.MediaId;

/**
 * Collects the events of the player's media sources.
 */
public interface EventCollector {

    /**
     * A source's event with its flag, for the window and period it happened in (null when the
     * source has no period for it).
     */
    void notifyEvent(Integer windowIndex, MediaId mediaId, int flag);
}
