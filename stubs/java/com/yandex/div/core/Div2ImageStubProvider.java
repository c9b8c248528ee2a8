// Stand-in for the Yandex DivKit type com.yandex.div.core.Div2ImageStubProvider: only its name, which this app
// implements. Not the SDK.
package com.yandex.div.core;

public interface Div2ImageStubProvider {
}
