package trace;

import java.lang.reflect.Method;

/**
 * android.os.Trace's isTagEnabled, looked up once; null where it cannot be reached.
 */
public final class TraceSupport {
    public static final Method traceMethod = find();

    private static Method find() {
        try {
            return android.os.Trace.class.getMethod("isTagEnabled", long.class);
        } catch (Exception e) {
            return null;
        }
    }
}
