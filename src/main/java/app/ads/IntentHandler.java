package app.ads;

import android.content.Intent;

/**
 * Handles an intent posted to it.
 */
public interface IntentHandler {

    void handle(Intent intent);
}
