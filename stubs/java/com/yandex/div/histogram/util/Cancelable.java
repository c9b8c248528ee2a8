// Stand-in for the Yandex DivKit type com.yandex.div.histogram.util.Cancelable: only its name,
// which this app implements. Not the SDK.
package com.yandex.div.histogram.util;

public interface Cancelable {
}
