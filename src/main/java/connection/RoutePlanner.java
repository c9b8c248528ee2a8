package connection;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Gives the plans for a call's connection: deferred plans first, then new ones.
 */
public abstract class RoutePlanner {
    public final Call call;
    public final Deque<Plan> deferredPlans = new ArrayDeque<>();

    public RoutePlanner(Call call) {
        this.call = call;
    }

    public abstract Plan plan() throws IOException;

    /**
     * Whether another plan can be tried; failedConnection is the connection that just failed, or
     * null.
     */
    public boolean hasNext(PooledConnection failedConnection) {
        return !deferredPlans.isEmpty();
    }

    /**
     * The call a planner works for; canceled stops the search.
     */
    public static class Call {
        public volatile boolean canceled;
    }
}
