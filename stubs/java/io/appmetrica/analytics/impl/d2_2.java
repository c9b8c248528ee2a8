// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.d2_2): the app-standby reader.
// Not the SDK; only what this app names.
package io.appmetrica.analytics.impl;

public class d2_2 {
}
