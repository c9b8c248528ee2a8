package dispatch;

/**
 * Receives a message: its code and its object.
 */
public interface MessageHandler {

    void onMessage(int what, Object obj);
}
