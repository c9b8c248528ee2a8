// Stand-in for Firebase Remote Config's rollouts internals: only what MultiRoleHolder calls.
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One set of fetched remote config values: the values, the rollouts they came with and the
 * template version (fetch time) they belong to.
 */
public class ConfigContainer {
    public final JSONObject configs;
    public final JSONArray rolloutMetadata;
    public final long fetchTime;

    public ConfigContainer(JSONObject configs, JSONArray rolloutMetadata, long fetchTime) {
        this.configs = configs;
        this.rolloutMetadata = rolloutMetadata;
        this.fetchTime = fetchTime;
    }
}
