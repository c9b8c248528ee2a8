package scarbase;

/**
 * Base of the listener bridges that route an ad's events to its handler.
 */
public abstract class BaseScarListener {
}
