// Stand-in for the Yandex DivKit type com.yandex.div.core.DivTooltipRestrictor: only its name, which this app
// implements. Not the SDK.
package com.yandex.div.core;

public interface DivTooltipRestrictor {
}
