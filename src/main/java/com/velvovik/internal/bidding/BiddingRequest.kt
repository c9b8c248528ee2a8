package com.velvovik.internal.bidding

import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.mediation.UnitRequest
import com.velvovik.internal.mediation.WaterfallUnit

/**
 * Runs every bid unit at once. When the last one has answered, the controller is told to go on
 * with the waterfall or to pick the winner. Win and loss are reported to the bid sources.
 */
internal class BiddingRequest(
    units: List<WaterfallUnit>,
    parent: NativeAdRequest
) : UnitRequest(units, parent) {

    @Volatile
    @JvmField
    var isRunning = false

    private var pending = 0

    /** True when no bidding round is running. */
    fun isCompleted(): Boolean = !isRunning

    override fun run() {
        val started = units.subList(position.coerceAtMost(units.size), units.size)
        synchronized(this) {
            pending = started.size
        }
        if (started.isEmpty()) {
            finishRound()
            return
        }
        for (unit in started) {
            try {
                unit.execute()
            } catch (e: Throwable) {
                unit.onError(parent, com.velvovik.internal.content.AdContentError("Bid unit", e))
            }
        }
    }

    override fun onUnitFinished(unit: WaterfallUnit) {
        val left = synchronized(this) { --pending }
        if (left == 0) finishRound()
    }

    private fun finishRound() {
        position = units.size
        isRunning = false
        listener?.startRequest()
    }

    override fun notifyLoss(winUnit: WaterfallUnit) {
        // 102: lost to a higher bid.
        for (unit in units) {
            if (unit.ad != null) unit.bidSource()?.putNumber(102, 0, winUnit.info.costPerMille)
        }
    }

    override fun notifyWin(winUnit: WaterfallUnit, lossUnit: WaterfallUnit?) {
        // 0: won; 102 to the other bids: lost to a higher bid.
        for (unit in units) {
            if (unit === winUnit) {
                unit.bidSource()?.putNumber(0, 0, winUnit.info.costPerMille)
            } else if (unit.ad != null) {
                unit.bidSource()?.putNumber(102, 0, winUnit.info.costPerMille)
            }
        }
    }

    private fun WaterfallUnit.bidSource(): BiddingLogSource? = (this as? BidUnit)?.source
}
