// Stand-in for Firebase Remote Config's rollouts internals: only what MultiRoleHolder calls.
package rollouts;

/**
 * One rollout the app is in: its id and variant, the parameter it affects with that parameter's
 * value, and the template version it came with.
 */
public final class RolloutAssignment {
    /** Shared marker of the assignment type. */
    public static final Object sentinel = new Object();

    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }
}
