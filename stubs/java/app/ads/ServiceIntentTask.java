// Stand-in for Firebase Messaging's service-intent task (Firebase is not served here): the intent
// being handled and the completion its caller waits on.
package app.ads;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceIntentTask {
    public final Intent intent;
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public ServiceIntentTask(Intent intent) {
        this.intent = intent;
    }
}
