package handlers;

/**
 * Handles an event given as two arguments and an int value.
 */
public interface EventHandler {

    void handle(Object first, Object second, int value);
}
