package analytics.bridge;

import android.os.Bundle;

/**
 * Logs an analytics event under its origin.
 */
public interface EventLogger {

    void logEvent(String origin, String name, Bundle bundle);
}
