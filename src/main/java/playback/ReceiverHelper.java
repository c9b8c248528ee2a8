package playback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Reads the current value of a sticky broadcast.
 */
public final class ReceiverHelper {

    private ReceiverHelper() {
    }

    /**
     * Returns the last sticky intent sent for the action, or null when there is none. No receiver
     * is kept registered.
     */
    public static Intent registerReceiver(String action, Context context, Handler handler) {
        return context.registerReceiver(null, new IntentFilter(action), null, handler);
    }
}
