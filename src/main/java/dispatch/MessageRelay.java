package dispatch;

/**
 * Passes messages posted to it on to its handler.
 */
public class MessageRelay {

    /** The {@link MessageHandler} that receives the messages. */
    public final Object handler;

    public MessageRelay(Object handler) {
        this.handler = handler;
    }
}
