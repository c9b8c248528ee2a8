/*
 * Sends one HTTP request through the shared client and, after a network failure, sends it again
 * after a growing delay or once the connection returns. The task is both the Runnable the
 * scheduler runs and the OkHttp callback. run() passes the stored builder to enqueue, onFailure
 * stores a fresh builder and schedules the task again, and a response or the final failure calls
 * the listener's onFinished.
 */
package com.velvovik.internal.http

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import android.util.Log
import com.velvovik.adapters.exchange.bridge.ExchangeBridgeListener
import com.velvovik.internal.bidding.BidNotifier
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.MediationLogger
import com.velvovik.sdk.base.BaseScheduler
import logging.log
import java.io.IOException

class HttpRequestTask : Runnable, Callback {

    /**
     * Holds the builder for the next send. run() clears it and onFailure fills it again from the
     * failed call, so null means no send is pending.
     */
    var request: Request.Builder?

    val logger: MediationLogger

    /**
     * Holds the delay for the next retry. A value of 0, which the MediationLogger constructor
     * sets, turns retries off.
     */
    var retryDelay: Int

    val callback: ExchangeBridgeListener?

    constructor(request: Request.Builder, logger: MediationLogger) {
        this.request = request
        this.logger = logger
        retryDelay = 0
        callback = null
    }

    constructor(request: Request.Builder, logger: BidNotifier) {
        this.request = request
        this.logger = logger
        retryDelay = 2000
        callback = null
    }

    constructor(url: String, callback: ExchangeBridgeListener) {
        request = Request.Builder()
            .apply {
                url(url)
                addUserAgent()
            }
        logger = AdServices
        retryDelay = 2000
        this.callback = callback
    }

    override fun onFailure(call: Call, e: IOException) {
        val originalRequest = call.request()
        val url = originalRequest.url

        logger.log(
            "Http response error from ${url.host} ${Log.getStackTraceString(e)}",
            2
        )

        // Starting from 2000, the delays used are 2000, 8000, 32000 and 128000. The next value,
        // 512000, is outside the range, so the fifth failure while connected goes to onFinished.
        if (retryDelay in 1..150000) {
            request = originalRequest.newBuilder()

            if (AdServices.connection.isConnected()) {
                BaseScheduler.postDelayed(retryDelay, this)

                // Each retry waits four times longer than the previous one
                retryDelay *= 4
            } else {
                // While offline, the task waits for the connection and the delay does not grow.
                AdServices.connection.runOnConnected(this)
            }
            return
        }

        callback?.onFinished()
    }

    override fun onResponse(call: Call, response: Response) {
        val url = call.request().url
        logger.log("Http response ${response.code} from ${url.host}", 2)

        // Any HTTP status counts as finished: the body is closed without being read and no retry
        // follows.
        response.body?.close()

        callback?.onFinished()
    }

    override fun run() {
        val assignedRequest = request ?: return
        request = null // Exclude multiple execution by scheduler
        assignedRequest.enqueue(this, logger)
    }
}
