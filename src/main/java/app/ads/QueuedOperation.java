package app.ads;

import java.util.regex.Pattern;

/**
 * A topic operation waiting in the token store: its operation and topic, stored as
 * "operation!topic".
 */
public final class QueuedOperation {

    /** The characters a topic name may hold. */
    public static final Pattern namePattern = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public final String operation;

    public final String topic;

    public final String serialized;

    public QueuedOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + "!" + topic;
    }
}
