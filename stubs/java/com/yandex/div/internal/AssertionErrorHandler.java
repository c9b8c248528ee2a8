// Stand-in for the Yandex DivKit type com.yandex.div.internal.AssertionErrorHandler: only its name,
// which this app implements. Not the SDK.
package com.yandex.div.internal;

public interface AssertionErrorHandler {
}
