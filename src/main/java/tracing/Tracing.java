package tracing;

import androidx.core.os.TraceCompat;

/**
 * Trace sections (closed with android.os.Trace.endSection).
 */
public final class Tracing {
    public static void beginSection(String name) {
        TraceCompat.beginSection(name);
    }
}
