package loadid;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out the ids of loads, unique in the process.
 */
public final class LoadIds {
    public static final AtomicLong counter = new AtomicLong();

    private LoadIds() {
    }
}
