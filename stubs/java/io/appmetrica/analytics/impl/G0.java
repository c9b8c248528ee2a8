// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.G0): an input a reader maps.
// Not the SDK; only what this app names.
package io.appmetrica.analytics.impl;

public class G0 {
}
