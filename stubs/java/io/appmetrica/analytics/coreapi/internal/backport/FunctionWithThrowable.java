// Stand-in for AppMetrica's FunctionWithThrowable (io.appmetrica.analytics.coreapi.internal.backport):
// a function over a system service. Not the SDK; only what this app names.
package io.appmetrica.analytics.coreapi.internal.backport;

public interface FunctionWithThrowable {
    Object apply(Object argument) throws Throwable;
}
