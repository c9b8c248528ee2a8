package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Hands an intent to the app's messaging service. The task gives -1 when the service took it and
 * 404 when no service was found.
 */
public final class ServiceIntentSender {

    private ServiceIntentSender() {
    }

    public static Task<Integer> send(Context context, Intent intent, boolean foreground) {
        ComponentName service = foreground ? context.startForegroundService(intent) : context.startService(intent);
        return Tasks.forResult(service != null ? -1 : 404);
    }
}
