/* Stand-in for the Yandex Mobile Ads SDK (package yads): only the members this app calls. Sends the
 * event to each listener of the set. */
package yads;

import java.util.concurrent.CopyOnWriteArraySet;

public class qf1 {

    public static void a(CopyOnWriteArraySet<Object> listeners, int flags, nf1 event) {
        if (listeners == null || event == null) return;
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }
}
