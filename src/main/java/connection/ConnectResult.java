package connection;

/**
 * The outcome of one connect step: a plan to try next, or a failure, or neither when the step
 * succeeded.
 */
public final class ConnectResult {
    public final Plan nextPlan;
    public final Throwable failure;

    public ConnectResult(Plan nextPlan, Throwable failure) {
        this.nextPlan = nextPlan;
        this.failure = failure;
    }
}
