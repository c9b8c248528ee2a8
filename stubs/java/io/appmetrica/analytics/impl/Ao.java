// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.Ao): a filter of errors.
// Not the SDK; only what this app names.
package io.appmetrica.analytics.impl;

public interface Ao {
    boolean a(Throwable throwable);
}
