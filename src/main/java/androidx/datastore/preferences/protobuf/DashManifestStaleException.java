package androidx.datastore.preferences.protobuf;

import java.io.IOException;

/**
 * Thrown when a dynamic DASH manifest keeps arriving stale: it is no newer than the one already
 * expired, and the reload attempts have run out.
 */
public final class DashManifestStaleException extends IOException {
}
