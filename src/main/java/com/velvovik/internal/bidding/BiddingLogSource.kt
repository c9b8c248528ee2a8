package com.velvovik.internal.bidding

import android.util.Log
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.http.HttpRequestTask
import com.velvovik.internal.http.addUserAgent
import com.velvovik.internal.http.enqueue
import com.velvovik.internal.http.readResponseBody
import com.velvovik.internal.http.setJsonBody
import com.velvovik.internal.mediation.MediationNetworkConfig
import okhttp3.Request
import logging.log
import model.AdError2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.UUID

/**
 * One server-to-server bid for a request: collects the network's bidding token, sends the bid
 * request body to [endpoint], and on a bid puts its markup, price and creative id on the request
 * and loads the ad from the markup. Win and loss notices go to the bid's notice urls.
 */
abstract class BiddingLogSource(
    @JvmField val data: MediationNetworkConfig,
    @JvmField val request: NativeAdRequest,
    @JvmField val endpoint: String
) : BidNotifier, Callback {

    @JvmField
    var requestId: String? = UUID.randomUUID().toString()

    /** The network's bidding token for this user. */
    @JvmField
    var buyerUid: String? = null

    val adRequest: NativeAdRequest
        get() = request

    private var winUrl: String? = null
    private var lossUrl: String? = null

    abstract fun buildBody(): String

    open fun createHttpRequest(url: String): Request.Builder {
        val builder = Request.Builder().url(url)
        builder.addUserAgent()
        return builder
    }

    /** The lowest price accepted, in USD CPM. */
    open fun bidFloor(): Double = request.costPerMille

    /** Starts the bid: the token first, the bid request once it is known. */
    fun start() {
        request.setBidCallback(this)
        request.collectSignals()
    }

    fun onSignals(signals: String) {
        buyerUid = signals
        sendBid()
    }

    /** The token could not be collected: the bid ends with the error. */
    fun onFailure(error: AdError2) {
        request.getCallback()?.onError(request, error)
    }

    fun sendBid() {
        val body = try {
            buildBody()
        } catch (e: Throwable) {
            onFailure(com.velvovik.internal.content.AdContentError("Bid request body", e))
            return
        }
        val builder = createHttpRequest(endpoint)
        builder.setJsonBody(body, false)
        builder.enqueue(this, this)
    }

    override fun onFailure(call: Call, e: IOException) {
        log("Bid request failed: $e", Log.WARN)
        onFailure(AdError2.NETWORK_FAILURE)
    }

    override fun onResponse(call: Call, response: Response) {
        val text = try {
            response.use { if (it.code == 200) it.readResponseBody() else null }
        } catch (e: IOException) {
            null
        }
        val bid = try {
            if (text.isNullOrEmpty()) null
            else JSONObject(text).optJSONArray("seatbid")?.optJSONObject(0)
                ?.optJSONArray("bid")?.optJSONObject(0)
        } catch (e: Exception) {
            null
        }
        if (bid == null) {
            onFailure(AdError2.NOT_LOADED)
            return
        }
        request.costPerMille = bid.optDouble("price", 0.0)
        request.markup = bid.optString("adm").ifEmpty { null }
        bid.optString("crid").ifEmpty { null }?.let { request.setParameter(it, "cas_bid_crid") }
        winUrl = bid.optString("nurl").ifEmpty { null }
        lossUrl = bid.optString("lurl").ifEmpty { null }
        lossUrl?.let { request.setParameter(it, "cas_loss_url") }
        request.startLoad()
    }

    /**
     * Sends the bid's notice: [key] 0 for a win, else the OpenRTB loss reason, with [value] the
     * clearing price. [objectType] names the priced object, 0 for the impression.
     */
    open fun putNumber(key: Int, objectType: Int, value: Double) {
        val url = (if (key == 0) winUrl else lossUrl) ?: return
        val notice = url
            .replace("\${AUCTION_LOSS}", key.toString())
            .replace("\${AUCTION_PRICE}", value.toString())
        val builder = Request.Builder().url(notice)
        builder.addUserAgent()
        HttpRequestTask(builder, this as BidNotifier).run()
    }

    override fun getLogTag(): String = request.getLogTag() + " > Bid " + data.buildName()
}
