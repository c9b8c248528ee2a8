package com.velvovik.internal.http

import ak.g0_2
import ak.k_2
import ak.l_2
import ak.q0_2
import android.util.Log
import com.velvovik.adapters.exchange.bridge.ExchangeBridgeListener
import com.velvovik.internal.bidding.BidNotifier
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLogger
import com.velvovik.sdk.base.BaseScheduler
import ek.o_2
import logging.log
import java.io.IOException

class HttpRequestTask : Runnable, l_2 {

    var request: g0_2?

    val logger: MediationLogger

    var retryDelay: Int

    val callback: ExchangeBridgeListener?

    constructor(request: g0_2, logger: MediationLogger) {
        this.request = request
        this.logger = logger
        retryDelay = 0
        callback = null
    }

    constructor(request: g0_2, logger: BidNotifier) {
        this.request = request
        this.logger = logger
        retryDelay = 2000
        callback = null
    }

    constructor(url: String, callback: ExchangeBridgeListener) {
        request = g0_2()
            .apply {
                h(url)
                addUserAgent()
            }
        logger = AdServices
        retryDelay = 2000
        this.callback = callback
    }

    override fun onFailure(call: k_2, e: IOException) {
        val originalRequest = (call as o_2).c
        val url = originalRequest.a

        logger.log(
            "Http response error from ${url.d} ${Log.getStackTraceString(e)}",
            2
        )

        if (retryDelay in 1..150000) {
            request = originalRequest.a()

            if (AdServices.connection.isConnected()) {
                BaseScheduler.postDelayed(retryDelay, this)

                // Each retry waits four times longer than the previous one
                retryDelay *= 4
            } else {
                AdServices.connection.runOnConnected(this)
            }
            return
        }

        callback?.onFinished()
    }

    override fun onResponse(call: k_2, response: q0_2) {
        val url = (call as o_2).c.a
        logger.log("Http response ${response.e} from ${url.d}", 2)

        response.h?.close()

        callback?.onFinished()
    }

    override fun run() {
        val assignedRequest = request ?: return
        request = null // Exclude multiple execution by scheduler
        assignedRequest.enqueue(this, logger)
    }
}
