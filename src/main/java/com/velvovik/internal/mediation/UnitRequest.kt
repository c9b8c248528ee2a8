package com.velvovik.internal.mediation

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.mediation.MediationLogger

/**
 * One side of a mediation request, bidding or waterfall: its units in order, where it stands, and
 * the controller it reports to.
 */
internal abstract class UnitRequest(
    @JvmField val units: List<WaterfallUnit>,
    @JvmField val parent: NativeAdRequest
) : Runnable, MediationLogger {

    @JvmField
    var listener: MediationRequestController? = null

    /** The next unit to load; [units].size once this side is done. */
    @Volatile
    @JvmField
    var position = 0

    init {
        for (unit in units) unit.owner = this
    }

    fun size(): Int = units.size

    fun unitAt(index: Int): WaterfallUnit = units[index]

    /** The loaded unit with the highest price, or null. */
    fun bestUnit(): WaterfallUnit? {
        var best: WaterfallUnit? = null
        for (unit in units) {
            if (unit.ad == null) continue
            if (best == null || best.info.costPerMille < unit.info.costPerMille) best = unit
        }
        return best
    }

    /** Tells this side's loaded units that [winUnit] of the other side won. */
    open fun notifyLoss(winUnit: WaterfallUnit) {
    }

    /** Tells this side that [winUnit] won, ahead of [lossUnit] of the other side if any. */
    open fun notifyWin(winUnit: WaterfallUnit, lossUnit: WaterfallUnit?) {
    }

    /** Called by a unit when its load ended, loaded or failed. */
    abstract fun onUnitFinished(unit: WaterfallUnit)

    override fun getLogTag(): String = parent.getLogTag() + " " + javaClass.simpleName
}
