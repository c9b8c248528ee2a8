// Stand-in for Firebase Remote Config's rollouts internals: only what MultiRoleHolder calls.
package rollouts;

/**
 * Builds a rollout assignment. Bit 1 of setFlags says the template version was set.
 */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    public int setFlags;

    /**
     * Fails with the names of the missing properties when any is unset.
     */
    public RolloutAssignment build() {
        StringBuilder missing = new StringBuilder();
        if (rolloutId == null) missing.append(" rolloutId");
        if (variantId == null) missing.append(" variantId");
        if (parameterKey == null) missing.append(" parameterKey");
        if (parameterValue == null) missing.append(" parameterValue");
        if ((setFlags & 1) == 0) missing.append(" templateVersion");
        if (missing.length() > 0) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
