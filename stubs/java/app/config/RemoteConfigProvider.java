// Stand-in for Firebase Remote Config's component (Firebase is not served here): one RemoteConfig
// per app.
package app.config;

import android.content.Context;

public final class RemoteConfigProvider {
    private final Context context;
    private RemoteConfig remoteConfig;

    public RemoteConfigProvider(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig get() {
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfig(context);
        }
        return remoteConfig;
    }
}
