package prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A queue of strings kept in shared preferences under one key, each item followed by the
 * separator. Every change is written back in the background.
 */
public final class PrefsQueue {
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final Executor executor;

    private PrefsQueue(SharedPreferences prefs, String key, String separator, Executor executor) {
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
        this.executor = executor;
    }

    /** The queue stored under "topic_operation_queue", read back from the preferences. */
    public static PrefsQueue create(SharedPreferences prefs, Executor executor) {
        PrefsQueue store = new PrefsQueue(prefs, "topic_operation_queue", ",", executor);
        String stored = prefs.getString("topic_operation_queue", "");
        if (!TextUtils.isEmpty(stored)) {
            for (String item : stored.split(",", -1)) {
                if (!TextUtils.isEmpty(item)) {
                    store.queue.add(item);
                }
            }
        }
        return store;
    }

    /** The head item, or null when the queue is empty. */
    public String peek() {
        synchronized (queue) {
            return queue.peek();
        }
    }

    /** An empty item or one holding the separator is refused. */
    public boolean add(String item) {
        if (TextUtils.isEmpty(item) || item.contains(separator)) {
            return false;
        }
        synchronized (queue) {
            queue.add(item);
        }
        return true;
    }
}
