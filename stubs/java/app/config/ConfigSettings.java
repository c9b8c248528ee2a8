// Stand-in for Firebase Remote Config's settings and their builder (Firebase is not served here).
package app.config;

public final class ConfigSettings {
    /** Seconds between fetches that reach the server. */
    public long minimumFetchInterval;

    /** The builder form. */
    public ConfigSettings(int unused) {
        minimumFetchInterval = 43200;
    }

    /** The settings a builder describes. */
    public ConfigSettings(ConfigSettings builder) {
        minimumFetchInterval = builder.minimumFetchInterval;
    }
}
