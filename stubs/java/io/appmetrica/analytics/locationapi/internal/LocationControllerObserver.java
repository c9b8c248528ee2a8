// Stand-in for AppMetrica's LocationControllerObserver (not served here).
package io.appmetrica.analytics.locationapi.internal;

public interface LocationControllerObserver {
}
