package com.daltenex.cricket.update.live.app;

import android.app.Application;

import app.core.AppComponents;

/**
 * The application. It starts the app's components and remembers the playback that is running, so
 * that the TV screens can go back to the player.
 */
public class ProApplication extends Application {
    /** The running playback, or null when no stream is playing. */
    public Object currentPlayback;

    @Override
    public void onCreate() {
        super.onCreate();
        AppComponents.initializeApp(this);
    }
}
