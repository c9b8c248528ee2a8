package analytics;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Gathers the player's events and hands them to the analytics listeners.
 */
public class AnalyticsCollector {
    /** The listeners told about every event; safe to change while events are sent. */
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
}
