// Stand-in for Firebase's app/component registry (Firebase is not served here): it holds the one
// Remote Config replacement of the app.
package app.core;

import android.content.Context;

import app.config.RemoteConfigProvider;

public final class AppComponents {
    private static AppComponents instance;

    public final Context context;
    private final RemoteConfigProvider remoteConfigProvider;

    private AppComponents(Context context) {
        this.context = context;
        this.remoteConfigProvider = new RemoteConfigProvider(context);
    }

    /** Called once by the application, as FirebaseApp.initializeApp is. */
    public static synchronized AppComponents initializeApp(Context context) {
        if (instance == null) {
            instance = new AppComponents(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized AppComponents getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppComponents.initializeApp was not called");
        }
        return instance;
    }

    /** The component of the given type; only RemoteConfigProvider is known. */
    public Object get(Class<?> type) {
        if (type == RemoteConfigProvider.class) {
            return remoteConfigProvider;
        }
        throw new IllegalArgumentException("No component " + type.getName());
    }
}
