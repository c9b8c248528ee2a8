package com.velvovik.internal.mediation

import com.velvovik.internal.content.nativead.NativeAdRequest
import logging.log

/**
 * Loads the units one after another from [position] until one loads or none is left, then
 * reports to the controller. [savedPosition] keeps where the last ad was found.
 */
internal class WaterfallRequest(
    units: List<WaterfallUnit>,
    parent: NativeAdRequest
) : UnitRequest(units, parent) {

    @JvmField
    var savedPosition = 0

    override fun run() {
        val index = position
        if (index >= units.size) {
            listener?.completeRequest()
            return
        }
        val unit = units[index]
        unit.log("Load unit at place $index", 2)
        try {
            unit.execute()
        } catch (e: Throwable) {
            unit.onError(parent, com.velvovik.internal.content.AdContentError("Unit load", e))
        }
    }

    override fun onUnitFinished(unit: WaterfallUnit) {
        val index = units.indexOf(unit)
        if (index != position) return
        if (unit.ad != null) {
            savedPosition = index
            position = units.size
            listener?.completeRequest()
            return
        }
        position = index + 1
        if (position >= units.size) {
            listener?.completeRequest()
        } else {
            run()
        }
    }
}
