// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.bl): the result a reader maps a G0
// to. Not the SDK; only what this app names.
package io.appmetrica.analytics.impl;

public class bl {
}
