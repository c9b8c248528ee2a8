// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.Sd): maps a G0 to a bl.
// Not the SDK; only what this app names.
package io.appmetrica.analytics.impl;

public interface Sd {
    bl a(G0 input);
}
