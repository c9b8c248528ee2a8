package handlers;

/**
 * The two arguments of an event that an {@link EventHandler} receives with its value.
 */
public final class EventArgs {

    public final Object first;
    public final Object second;

    public EventArgs(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
