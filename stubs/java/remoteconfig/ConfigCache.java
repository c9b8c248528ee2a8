// Stand-in for Firebase Remote Config's rollouts internals: only what MultiRoleHolder calls.
package remoteconfig;

/**
 * Holds one set of config values, the active or the default ones.
 */
public class ConfigCache {
    private ConfigContainer container;

    public synchronized void put(ConfigContainer container) {
        this.container = container;
    }

    /** The values held, or null when there are none. */
    public synchronized ConfigContainer getBlocking() {
        return container;
    }
}
