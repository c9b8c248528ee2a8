package analytics;

/**
 * The moment and place an analytics event is about; passed along with the event's own data.
 */
public class AnalyticsEvent {
}
