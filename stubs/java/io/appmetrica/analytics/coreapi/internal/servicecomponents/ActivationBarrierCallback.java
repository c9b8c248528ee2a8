// Stand-in for AppMetrica's ActivationBarrierCallback (io.appmetrica.analytics.coreapi.internal.servicecomponents):
// told when the activation wait is over. Not the SDK; only what this app names.
package io.appmetrica.analytics.coreapi.internal.servicecomponents;

public interface ActivationBarrierCallback {
    void onWaitFinished();
}
