package exo.media;

import analytics.AnalyticsCollector;

/**
 * The player whose playback is reported: it owns the analytics collector its listeners join.
 */
public class Player {
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
}
