package listeners;

import java.util.HashSet;
import java.util.Set;

/**
 * One listener of a listener set: the event flags sent to it since the last flush, whether it
 * needs a flush, and whether it was released (a released listener gets no more events).
 */
public final class ListenerHolder {

    public final Object listener;
    public final Set<Integer> flags = new HashSet<>();
    public boolean needsFlush;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
