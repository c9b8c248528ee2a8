// Stand-in for Firebase Remote Config's rollouts internals: only what MultiRoleHolder calls.
package rollouts;

import java.util.Set;

/**
 * The rollouts the app is in.
 */
public final class RolloutsState {
    public final Set<?> rolloutAssignments;

    public RolloutsState(Set<?> rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }
}
