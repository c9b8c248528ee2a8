/*
 * Stores queued operations as strings in a preferences-backed queue and reads the head back as a
 * two-part operation. initStore() must run before readToken() or saveToken(), because those use
 * the queue it creates. All three methods are synchronized on the instance, so reads and writes of
 * the queue do not interleave.
 */
package app.ads;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.regex.Pattern;

import prefs.PrefsQueue;

public final class TokenStore {
    public final ScheduledThreadPoolExecutor executor;
    public final SharedPreferences prefs;
    public static WeakReference cachedRef;
    /**
     * Null until initStore() runs.
     */
    public PrefsQueue store;

    public TokenStore(SharedPreferences sharedPreferences,
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.executor = scheduledThreadPoolExecutor;
        this.prefs = sharedPreferences;
    }

    public final synchronized QueuedOperation readToken() {
        // peek() reads the head without removing it, so repeated calls return the same operation.
        String value = this.store.peek();
        Pattern pattern = QueuedOperation.namePattern;
        boolean empty = TextUtils.isEmpty(value);
        QueuedOperation operation = null;
        if (!empty) {
            // The limit of -1 keeps trailing empty parts, so "a!" gives ["a", ""] and is accepted,
            // while "a!b!c" gives three parts and yields null.
            String[] parts = value.split("!", -1);
            if (parts.length == 2) {
                operation = new QueuedOperation(parts[0], parts[1]);
            }
        }
        return operation;
    }

    public final synchronized void initStore() {
        this.store = PrefsQueue.create(this.prefs, this.executor);
    }

    public final synchronized void saveToken(QueuedOperation operation) {
        // Adds the operation's serialized form at the end of the queue.
        this.store.add(operation.serialized);
    }
}
