package transport;

/**
 * Where stored events go: the backend name and the priority of its uploads.
 */
public class DeliveryContext {
    public final String backendName;
    public final int priority;

    public DeliveryContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
