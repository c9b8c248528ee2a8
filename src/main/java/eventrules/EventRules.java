package eventrules;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * Which analytics events may be forwarded: the blocked origins and the checks on names and
 * origins.
 */
public final class EventRules {

    /** Origins whose events are never forwarded; none unless the app adds one. */
    public static final Set<String> blockedOrigins = new HashSet<>();

    private EventRules() {
    }

    /** An event needs a name and a bundle. */
    public static boolean isValidEvent(Bundle bundle, String name) {
        return bundle != null && name != null && !name.isEmpty();
    }

    /** An event needs an origin. */
    public static boolean isValidOriginEvent(String origin, String name, Bundle bundle) {
        return origin != null && !origin.isEmpty();
    }
}
