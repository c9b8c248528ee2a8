// Stand-in for Firebase Remote Config's settings task (Firebase is not served here): kind 3 applies
// the settings to the RemoteConfig, as setConfigSettingsAsync does.
package app.ads;

import java.util.concurrent.Callable;

import app.config.ConfigSettings;
import app.config.RemoteConfig;

public final class TaskCallable implements Callable<Void> {
    public final int kind;
    public final RemoteConfig remoteConfig;
    public final ConfigSettings settings;

    public TaskCallable(int kind, RemoteConfig remoteConfig, ConfigSettings settings) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.setConfigSettings(settings);
        return null;
    }
}
