/*
 * Runs one ad load across a bidding request and a waterfall request and picks the result. loadAd
 * records the container and raises the price floor. processRequests posts the waterfall and
 * bidding passes to the scheduler. Once both have finished, completeRequest compares their best
 * units, sends win and loss notices, and either hands the winner to the container or reports the
 * error with the highest code. A positive priority buys extra passes: consumePriority lowers it
 * after each empty result, and completeRequest runs processRequests again while that call returns
 * true.
 */
package com.velvovik.internal.mediation

import android.util.Log
import com.velvovik.internal.bidding.BiddingRequest
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLogger
import com.velvovik.mediation.core.AdRequestBase
import com.velvovik.mediation.core.MediationCoreListener
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.BaseScheduler
import errors.AdError
import app.ui.util.ContentAdapter
import logging.isLoggable
import logging.log
import java.lang.ref.WeakReference

internal class MediationRequestController(
    val format: AdFormat,
    val bidding: BiddingRequest,
    val waterfall: WaterfallRequest,
    var priority: Int,
    val waterfallEnabled: Boolean
) : MediationLogger, MediationCoreListener {

    val referenceHolder = ContentAdapter(null, 6)

    /**
     * Holds the highest floor applied since the last completion; completeRequest sets it back to
     * 0.
     */
    var requestFloor = 0.0
    var adContainer: NativeAdRequest? = null
    var bidOnly: Boolean = false

    override fun getLogTag(): String =
        adContainer?.getLogTag() ?: format.title

    /**
     * Only ever raises the floor: after 0.8, a call with 0.5 leaves it at 0.8.
     */
    fun applyFloor(floor: Double) {
        if (requestFloor < floor) {
            requestFloor = floor
            log("Apply request floor $floor", 2)
        }
    }

    override fun loadAd(request: AdRequestBase) {
        // A request that is not a NativeAdRequest fails this cast with an exception.
        val adContainer = request as NativeAdRequest
        applyFloor(adContainer.costPerMille)

        // Bidding-only mode needs at least one bidding unit and the cas_mediation_bid_only
        // parameter.
        bidOnly = bidding.units.size > 0
                && adContainer.getParameter("cas_mediation_bid_only") != null
        if (bidOnly) log("Request use Bidding Only mode", 3)
        this.adContainer = adContainer

        processRequests()
    }

    fun startRequest() {
        // processRequests posts the waterfall itself when it is enabled, so in that case only the
        // completion check remains here.
        if (bidOnly || waterfallEnabled) {
            completeRequest()
        } else {
            val waterfall = waterfall
            waterfall.listener = this
            if (waterfall.position >= waterfall.units.size) {
                // The request restarts from half the saved place, rounded toward zero: a saved
                // position of 7 gives 3, and -1 gives 0.
                waterfall.position = waterfall.savedPosition / 2
                waterfall.log("Begin request from place ${waterfall.position}", 2)
            }
            BaseScheduler.post(waterfall)
        }
    }

    fun processRequests() {
        val adContainer = adContainer
        if (adContainer == null) return
        val bidding = bidding
        if (priority > 0) {
            // Bidding-only mode drops the priority and restarts bidding from its first unit.
            if (bidOnly) {
                bidding.position = 0
                priority = 0
            } else {
                log("Begin request with priority $priority", 2)
            }
        }
        bidding.bestUnit()?.let {
            applyFloor(it.info.costPerMille)
        }
        if (!bidOnly) {
            val waterfall = waterfall
            waterfall.bestUnit()?.let {
                applyFloor(it.info.costPerMille)
            }
            if (waterfallEnabled) {
                waterfall.listener = this
                if (waterfall.position >= waterfall.units.size) {
                    waterfall.position = waterfall.savedPosition / 2
                    waterfall.log("Begin request from place ${waterfall.position}", 2)
                }
                BaseScheduler.post(waterfall)
            }
        }
        bidding.listener = this
        // A new bidding pass is posted only while isCompleted() is true, and isRunning is set
        // before posting.
        if (bidding.isCompleted()) {
            bidding.log("Begin request", 2)
            bidding.isRunning = true
            BaseScheduler.post(bidding)
        }
    }

    fun completeRequest() {
        val waterfall = waterfall
        val units = waterfall.units
        val bidding = bidding
        val bidUnits = bidding.units
        // Both requests must have finished before a winner is chosen.
        if (!bidding.isCompleted()) {
            bidding.log("Waiting for completion", 3)
            return
        }
        if (!bidOnly && waterfall.position < units.size) {
            waterfall.log("Waiting for completion", 3)
            return
        }

        val adContainer = adContainer
        // Without a live container, the load is cancelled and nothing is reported.
        if (adContainer?.getContainer() == null) {
            log("Ad Container is not exist", 3)
            this.adContainer = null
            adContainer?.cancel(null, null)
            return
        }

        val bestBidUnit = bidding.bestUnit()
        val bestUnit = if (bidOnly) null else waterfall.bestUnit()
        val winUnit: WaterfallUnit?
        val lossUnit: WaterfallUnit?
        val winRequest: UnitRequest
        val lossRequest: UnitRequest
        // Bidding wins ties. A bid of 1.50 against a waterfall of 1.50 picks the bid, while 1.20
        // against 1.50 picks the waterfall. With no bid unit, the waterfall unit wins if there is
        // one.
        if (bestBidUnit != null && (bestUnit == null
                        || !(bestBidUnit.info.costPerMille < bestUnit.info.costPerMille))
        ) {
            winUnit = bestBidUnit
            lossUnit = bestUnit
            winRequest = bidding
            lossRequest = waterfall
        } else {
            winUnit = bestUnit
            lossUnit = bestBidUnit
            winRequest = waterfall
            lossRequest = bidding
        }
        requestFloor = 0.0
        if (winUnit != null) {
            log("Ads status: Loaded", 3)
            consumePriority(true)
            // When the winner yields no ad, the whole selection runs again from the start.
            val winAdapter = winUnit.releaseAd() ?: run {
                log("Win unit return null from free ad", 6)
                return completeRequest()
            }

            lossUnit?.apply {
                val lossAd = ad
                if (lossAd != null && lossRequest.isLoggable(3)) {
                    val name = lossAd.sourceName
                    val cpm = AdServices.priceFormat.format(info.costPerMille)
                    lossRequest.log("$name: Loss with \$$cpm", 3)
                }
                lossRequest.notifyLoss(winUnit)
            }

            if (winRequest.isLoggable(3)) {
                val name = winAdapter.sourceName
                val cpm = AdServices.priceFormat.format(winAdapter.costPerMille)
                winRequest.log("$name: Won with \$$cpm", 3)
            }

            winRequest.notifyWin(winUnit, lossUnit)

            // The container is cleared before the callback, so later calls find none to load into.
            // An exception from the callback is only logged.
            this.adContainer = null
            try {
                adContainer.onAdLoaded(winAdapter, winUnit.info)
            } catch (e: Throwable) {
                log("On Load success callback failed ${Log.getStackTraceString(e)}", 6)
            }
        } else {
            var status = AdError(0, null)
            // Errors from both lists are compared by code and the highest wins, so codes 2 and 3
            // report the code-3 error. With no errors, the code-0 status is reported.
            bidUnits.forEach {
                val error = it.lastError
                if (error != null && status.code < error.code) {
                    status = error
                }
            }
            units.forEach {
                val error = it.lastError
                if (error != null && status.code < error.code) {
                    status = error
                }
            }
            // While priority remains, a failure starts another pass instead of being reported.
            if (consumePriority(false)) {
                processRequests()
                return
            }
            if (isLoggable(3)) log("Ads status: $status", 3)

            this.adContainer?.let {
                this.adContainer = null
                it.onAdFailed(status)
            }
        }
    }

    fun consumePriority(weak: Boolean): Boolean {
        if (priority > 0) {
            // A success, or a priority of 100, clears priority at once. Otherwise a failure lowers
            // priority 3 to 2. At 1, it drops to 0, resets both start places and still returns
            // true, so one more pass runs before the failure is reported.
            if (weak || priority == 100) priority = 0
            else priority--
            if (priority == 0) {
                if (waterfall.savedPosition >= 0) waterfall.savedPosition = 0
                bidding.position = 0
            }
            return true
        }
        return false
    }

    fun penalizeUnits(units: UnitRequest, code: Int, status: AdError) {
        for (i in 0 until units.size()) {
            val unit = units.unitAt(i)
            // Only units whose network id equals code are penalized. Each one is run, finished
            // with the given status, passed to checkReleased and logged.
            if (unit.request.network.id != code) continue

            unit.execute()
            unit.finish(status, true)

            checkReleased(unit, units)

            unit.log("Ad Unit get penalty with error: $status", 5)
        }
    }


    fun checkReleased(unit: WaterfallUnit, units: UnitRequest) {
        val content = referenceHolder.value as WeakReference<*>?
        // Content still held at this point cannot be cast to the expected type
        if (content?.get() != null) {
            throw ClassCastException()
        }
    }
}
