/*
 * Runs one ad load through a network adapter: it resolves the adapter and unit id, can first
 * collect bidding signals, picks the main or a load thread, calls the adapter's loader for the
 * format, and reports the result or error to a listener. The listener and the bidding receiver are
 * held only through weak references in adRef and bidRef. Clearing them with setCallback(null) or
 * setBidCallback(null) marks a result as delivered, so later results only log. Requests of one
 * format on a CAS id are serialized through an AdHolder on the main adapter, and finishLoadQueue
 * hands the turn to the next queued request whose listener still lives.
 */
package com.velvovik.internal.content.nativead

import app.ads.AdHolder
import app.ads.CallbackRunnable
import app.ads.DispatchTask

import android.content.ActivityNotFoundException
import android.util.Log

import com.applovin.impl.adview.ErrorReports
import com.velvovik.adapters.exchange.api.exceptions.ExchangeApiException
import com.velvovik.internal.bidding.BiddingLogSource
import com.velvovik.internal.consent.ConsentTaskRunner
import com.velvovik.internal.content.AdContentError
import com.velvovik.internal.content.AdParameters
import com.velvovik.internal.content.ContentBase
import com.velvovik.internal.content.ContentCallback
import com.velvovik.internal.content.NativeAdParams
import com.velvovik.internal.content.SourceConfig
import com.velvovik.internal.http.HttpRequestTask
import com.velvovik.internal.http.addUserAgent
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.main.MainAdManager
import com.velvovik.internal.mediation.UnsupportedAdapter
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.LoadedAd
import com.velvovik.mediation.api.AdEventListener
import com.velvovik.mediation.core.AdAdapter
import com.velvovik.mediation.core.AdapterRequest
import com.velvovik.mediation.core.AdRequestBase
import com.velvovik.mediation.core.BannerRequest
import com.velvovik.mediation.core.BidAd
import com.velvovik.mediation.core.ContentLoader
import com.velvovik.mediation.core.InterstitialRequest
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdCallback
import com.velvovik.mediation.core.MediationCoreListener
import com.velvovik.mediation.core.RequestCallback
import com.velvovik.mediation.core.RewardedRequest
import com.velvovik.mediation.core.VideoRequest
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.CASHandler

import logging.Logs

import model.AdError2
import model.BidPrice

import okhttp3.Request

import com.velvovik.internal.mediation.AdNetwork


import app.ui.util.ContentAdapter

import java.lang.ref.WeakReference

import org.json.JSONException

import kotlin.jvm.internal.Ref

/**
 * A single load attempt for one format and CAS id; it is its own adapter request and its own
 * result callback, so adapters report back into the same object that started them.
 */
open class NativeAdRequest(
    @JvmField var format: AdFormat,
    casId: String
) : ContentBase(casId),
    AdapterRequest,
    AdRequestBase,
    RequestCallback {

    /**
     * Filled lazily from source by getAdapter and replaced by selectAdapter; null means no network
     * has been resolved yet.
     */
    @JvmField
    var adapter: AdAdapter? = null

    /**
     * Fallback price copied onto a loaded ad that reports 0.0, and also written to the debug log
     * when a load starts.
     */
    @JvmField
    var costPerMille = 0.0

    /**
     * Only its presence matters to handleLoadedAd: revenue precision 1 when set, 2 when null;
     * performLoad logs its first 40 characters.
     */
    @JvmField
    var markup: String? = null

    /**
     * Nullable so it can stay unset; isNotified reads null as false, and copyFrom carries the raw
     * value over.
     */
    @JvmField
    var notified: Boolean? = null

    /**
     * Holds a WeakReference to the AdEventListener, or null, so the request does not keep the
     * listener alive; a null value means the result was delivered or the request was dropped.
     */
    @JvmField
    val adRef = ContentAdapter(null, 6)

    /**
     * Holds a WeakReference to the BiddingLogSource while signal collection is pending;
     * collectSignals and onLoadError branch on whether it still resolves.
     */
    @JvmField
    val bidRef = ContentAdapter(null, 6)

    /**
     * Empty means not resolved: initAdapter fills it only while empty, placementId maps empty to
     * null, and handleLoadedAd uses empty to pick a DEBUG rather than an ERROR message.
     */
    @JvmField
    var unitId: String = ""

    /**
     * Copied by copyFrom.
     */
    @JvmField
    var priority = 1

    fun isNotified(): Boolean {
        val notified = notified
        return notified ?: false
    }

    fun startLoad() {
        // The listener is read first because the weak reference may already be cleared by the time
        // the load thread runs.
        val callback = getCallback()
        if (callback == null) {
            Logs.log(this, "Callback lost due loading process", Log.ERROR)
            // Without a listener the load is abandoned, but the queue still advances so other
            // requests of the same format are not left waiting.
            finishLoadQueue(null, null)
            return
        }

        setCallback(callback)

        val adapter = adapter
        if (adapter == null) {
            onLoadError(AdContentError("Not set required info to load ad", Error()))
            return
        }

        // A main-adapter load whose listener still waits for main initialization is handed to a
        // background task, and this call returns without scheduling its own load task.
        if (adapter is MainAdAdapter && callback is ContentCallback) {
            if (callback.waitingMainInit) {
                Logs.log(callback, "Restart load process after Main adapter initialized", Log.VERBOSE)
                CASHandler.runInBackground(DispatchTask(callback, adapter, this, 27))
                return
            }
        }

        val loadingTask = ConsentTaskRunner(this, 4)
        val config = adapter.config
        val formatFlags = format.flags
        // Default in-UI load flags depend on the network type.
        val flags: Int = when (config.type) {
            // Example: type 0 with a banner format gets the format's flags as the default, while
            // NATIVE gets 0; types not listed default to 0.
            0 -> if (format != AdFormat.NATIVE) formatFlags else 0
            2, 26 -> if (format.isSpecial()) 0 else formatFlags
            10 -> formatFlags
            28 -> if (format == AdFormat.NATIVE) 0 else formatFlags
            else -> 0
        }

        // The configured "in_ui_load" value, defaulting to flags, is masked with the format's
        // bits, and the main thread is used only when all of those bits are set. Example:
        // formatFlags 0b0100 and value 0b0110 give 0b0100, so the main thread; value 0b0010 gives
        // 0, so the load thread. A format with no flags passes the test every time.
        if ((config.getFlagValue(flags, "in_ui_load") and formatFlags) == formatFlags) {
            CASHandler.runOnMainThread(loadingTask)
            return
        }
        CASHandler.runOnLoadThread(loadingTask)
    }

    fun collectSignals() {
        // A live bid receiver sends this call down the signals path; otherwise it falls through to
        // a normal load.
        val callback = (bidRef.value as WeakReference<*>?)?.get() as BiddingLogSource?
        if (callback != null) {
            // Stores a fresh weak reference to the receiver that was just read.
            setBidCallback(callback)
            // getAdapter has already reported the failure when it returns null, so this path just
            // stops.
            val networkAdapter = getAdapter() ?: return
            val task = DispatchTask(this, networkAdapter, callback, 26)
            val config = networkAdapter.config
            // "in_ui_signals" defaults to 1 for type 10 and 0 for other types; only the value 1
            // runs collection on the main thread.
            if (config.getFlagValue(if (config.type == 10) 1 else 0, "in_ui_signals") == 1) {
                CASHandler.runOnMainThread(task)
                return
            }
            CASHandler.runInBackground(task)
            return
        }
        startLoad()
    }

    final override fun onContentLoaded(ad: LoadedAd) {
        // A plain adapter load is delivered with this request as the content.
        handleLoadedAd(ad, null)
    }

    final override fun onSignalsCollected(signals: String) {
        ensureNotReleased()
        // The receiver is cleared before it is called, so a second signal or a failure from the
        // same request cannot reach it again.
        val adCallback = (bidRef.value as WeakReference<*>?)?.get() as BiddingLogSource?
        if (adCallback != null) {
            setBidCallback(null)
            if (Logs.isEnabled(this, Log.DEBUG)) {
                Logs.log(
                    this,
                    "Signals [${elapsedMillis()} ms]: ${signals.replace('\n', ' ')}",
                    Log.DEBUG
                )
            }
            try {
                // Any exception thrown by the receiver is logged and not passed back to the
                // adapter.
                adCallback.onSignals(signals)
            } catch (e: Throwable) {
                Logs.log(this, "Signal success " + Log.getStackTraceString(e), Log.ERROR)
            }
            return
        }
        Logs.log(this, "Collect signals success but callback is lost", Log.WARN)
    }

    override fun onBidResult(value: BidPrice) {
    }

    fun selectAdapter(type: Int) {
        // Type 33 switches to the main adapter, its config and the fixed unit id "Core".
        if (type == 33) {
            source = MainAdManager.MainAdapterConfig
            adapter = MainAdManager.getAdapter(casId)
            unitId = "Core"
            return
        }
        // The same network type keeps the current adapter. For other types unitId is left as it
        // is, so initAdapter resolves it only if it is still empty.
        if (adapter?.config?.type == type) {
            return
        }
        source = null
        adapter = AdNetwork.get(type).asAdapter(true)
    }

    open fun isCompatible(request: NativeAdRequest): Boolean = true

    fun getCallbackCopy(): NativeAdRequest {
        // The copy comes from MainAdManager for the same format and CAS id. copyFrom carries
        // priority and notified, and the lines below carry the load state. parameters is read
        // under the same lock that guards it in initAdapter and handleLoadedAd.
        val request = MainAdManager.getRequest(format, casId)
        request.copyFrom(this)
        request.unitId = unitId
        request.source = source
        request.adapter = adapter
        request.markup = markup
        request.costPerMille = costPerMille
        synchronized(lock) {
            request.parameters = parameters
        }
        return request
    }

    /**
     * Returns null both when nothing is stored and when the listener has been collected.
     */
    fun getCallback(): AdEventListener? = (adRef.value as WeakReference<*>?)?.get() as AdEventListener?

    fun initAdapter() {
        // Resolves the unit id only while it is empty, then has the network config create an
        // adapter for this request, passes it the request parameters and initializes it. Failures
        // are reported through failLoad or onLoadError.
        val networkAdapter = getAdapter() ?: return
        if (unitId.isEmpty()) {
            val sourceConfig = networkAdapter.config
            val type = sourceConfig.type
            // Network types other than these use "id" as the fallback settings key.
            val idKey = if (type != 2 && type != 7 && type != 13 && type != 26 && type != 31 && type != 33) {
                "id"
            } else {
                null
            }
            if (idKey == null) {
                // These networks use the default unit id instead of a configured key.
                unitId = getDefaultUnitId()
            } else {
                // A network-specific key is tried first and "id" after it. Example: type 5 tries
                // "zoneID" and then "id"; type 3 has no specific key, so only "id" is tried.
                val unitKey = when (type) {
                    0 -> "AdUnit"
                    1, 4 -> "PlacementID"
                    5 -> "zoneID"
                    10 -> "PlacementID"
                    else -> null
                }
                if ((unitKey == null || !applyUnitId(sourceConfig, unitKey)) && !applyUnitId(sourceConfig, idKey)) {
                    val keyId = unitKey ?: idKey
                    // Error code 10. When the default unit id ends with "Bid" the message says
                    // bidding is unsupported; otherwise it names the specific key, or "id" when
                    // there is none.
                    ErrorReports.failLoad(
                        10,
                        if (getDefaultUnitId().endsWith("Bid")) format.title + " Unit for Bidding Ad not supported" else
                            "Required ${format.title} Unit Id not set for key '$keyId'",
                        this
                    )
                    return
                }
            }
        }
        try {
            val adapterConfig = networkAdapter.config.createAdapter(casId, this)
            // When createAdapter returns null the method returns without reporting anything.
            if (adapterConfig != null) {
                // A source set on the config earlier is kept; this one only fills an empty slot.
                if (networkAdapter.config.source == null) {
                    networkAdapter.config.source = source
                }
                synchronized(lock) {
                    parameters?.forEach {
                        adapterConfig.setParameter(it.value, it.key)
                    }
                }
                adapterConfig.initialize()
                return
            }
        } catch (e: Throwable) {
            onLoadError(AdContentError("Initialize adapter exception", e))
            return
        }
    }

    fun onFormatNotImplemented() {
        ErrorReports.failLoad(10, "Format not implemented", this)
    }

    /**
     * Lazy resolution from source. Each failure reports itself, so callers only need to return on
     * null.
     */
    fun getAdapter(): AdAdapter? {
        val current = adapter
        if (current != null) {
            return current
        }
        val networkAdapter = source?.network?.asAdapter(true)
        if (networkAdapter == null) {
            onLoadError(AdContentError("Not set required info to load ad", Error()))
            return null
        }
        // The unsupported placeholder is reported with code 7 and is not stored, so a later call
        // resolves again.
        if (networkAdapter === UnsupportedAdapter.instance) {
            ErrorReports.failLoad(7, null, this)
            return null
        }
        adapter = networkAdapter
        return networkAdapter
    }

    @Throws(ExchangeApiException::class, JSONException::class)
    open fun requestLoad(networkAdapter: AdAdapter): ContentLoader? {
        return when (format.id) {
            0, 5, 6 -> networkAdapter.loadAd(this as BannerRequest)
            1 -> networkAdapter.loadAd(this as InterstitialRequest)
            2 -> networkAdapter.loadAd(this as VideoRequest)
            3 -> networkAdapter.loadAd(this as RewardedRequest)
            4 -> networkAdapter.loadAd(this)
            else -> {
                // Any other id reports failLoad and returns null, and performLoad then hands that
                // null to the listener's onLoaded.
                onFormatNotImplemented()
                null
            }
        }
    }

    fun setBidCallback(callback: BiddingLogSource?) {
        bidRef.value = if (callback == null) null else WeakReference<BiddingLogSource>(callback)
    }

    open fun copyFrom(request: NativeAdRequest) {
        // Only priority and notified are copied here; subclasses can override to carry more.
        priority = request.priority
        notified = request.notified
    }

    fun finishLoadQueue(callback: ContentCallback?, error: AdError2?) {
        // With no main adapter for this CAS id there is no queue, and the call does nothing.
        val mainAdapter = MainAdManager.getAdapter(casId) ?: return
        // Special formats share slot 0; every other format uses its own id as the slot.
        val index = if (format.isSpecial()) 0 else format.id
        var holder = mainAdapter.holders[index]
        if (holder == null) {
            holder = AdHolder(2)
            mainAdapter.holders[index] = holder
        }
        // A non-null error cancels everything in the holder through cancelAll, outside the lock,
        // and skips the hand-off.
        if (error != null) {
            holder.cancelAll(error)
            return
        }
        synchronized(holder.source!!) {
            // The finished listener is removed from the holder's pending list.
            if (callback != null) {
                @Suppress("UNCHECKED_CAST")
                (holder.pending as ArrayList<Any?>).remove(callback)
            }
            val active = holder.target as NativeAdRequest?
            if (active == null || this === active) {
                holder.target = null
                val next = Ref.ObjectRef<ContentCallback?>()
                var request: NativeAdRequest? = null
                // Skip queued requests whose callback is already gone.
                while (!(holder.graph as ArrayDeque<Any?>).isEmpty() && next.element == null) {
                    // Example: a deque [A, B] where A's listener is gone and B's is a live
                    // ContentCallback drops A, makes B the target and logs "left 0". A listener
                    // that is not a ContentCallback is dropped the same way.
                    request = (holder.graph as ArrayDeque<Any?>).removeFirst() as NativeAdRequest
                    val listener = request.getCallback()
                    next.element = if (listener is ContentCallback) listener else null
                }
                val nextCallback = next.element
                if (nextCallback != null) {
                    holder.target = request
                    Logs.log(
                        nextCallback,
                        "Load queue continue, left " + (holder.graph as ArrayDeque<Any?>).size,
                        Log.VERBOSE
                    )
                    // The next request is started in the background; the runnable gets the holder
                    // and the Ref holding its listener.
                    CASHandler.runInBackground(CallbackRunnable(21, next, holder))
                    return
                }
                Logs.log(this, "Load queue done", Log.VERBOSE)
                (holder.pending as ArrayList<*>).clear()
                return
            }
            Logs.log(this, "Load queue completed not active request", Log.VERBOSE)
            (holder.graph as ArrayDeque<Any?>).remove(this)
        }
    }

    fun setCallback(callback: AdEventListener?) {
        adRef.value = if (callback == null) null else WeakReference<AdEventListener>(callback)
    }

    fun applySourceDefaults(ad: MediationAd) {
        // Fills an ad's empty unit id with this request's unitId; an id the ad set itself is kept.
        if (ad.getUnitId().isEmpty()) {
            ad.setUnitId(unitId)
        }
        // Source id 33 is replaced by the real network type, taken from source first and from the
        // adapter otherwise. Example: an ad reporting 33 with source network type 5 ends up with
        // 5.
        if (ad.getSourceId() == 33) {
            val source = source
            if (source != null) {
                ad.setSourceId(source.network.type)
                return
            }
            val adapter = adapter
            if (adapter != null) {
                ad.setSourceId(adapter.config.type)
            }
        }
    }

    fun handleLoadedAd(ad: MediationAd, content: NativeAdRequest?) {
        // Runs before anything touches the ad, so a request already dropped through cancel refuses
        // the result.
        ensureNotReleased()
        applySourceDefaults(ad)

        val callback = getCallback()
        if (callback == null) {
            val logType: Int
            val message: String
            // An empty unitId logs at DEBUG; a resolved one logs at ERROR, because the loaded ad
            // is then discarded without an owner.
            if (unitId == "") {
                logType = Log.DEBUG
                message =
                    "The request was successful, but the loader has already been destroyed."
            } else {
                logType = Log.ERROR
                message =
                    "The ad content has been loaded, but the ad instance has been lost. Please make sure that destroy() is called for each created ad instance."
            }
            if (Logs.isEnabled(this, logType)) {
                Logs.log(this, "${ad.getSourceName()}: $message", logType)
            }
            try {
                // The orphaned ad is destroyed and the queue advanced, so the next request of this
                // format can run.
                ad.destroy()
            } catch (e: Throwable) {
                Logs.log(this, "On Destroy ad " + Log.getStackTraceString(e), Log.ERROR)
            }
            finishLoadQueue(null, null)
            return
        }

        // A creative id given in the "cas_bid_crid" parameter is used only when it is a String and
        // the ad has none of its own.
        val creativeId = getParameterValue("cas_bid_crid") as? String
        if (creativeId != null && ad.getCreativeId() == null) {
            ad.setCreativeId(creativeId)
        }

        synchronized(lock) {
            val parameters = parameters
            if (!parameters.isNullOrEmpty()) {
                // Parameters are copied onto extras the ad already has.
                ad.getExtras()?.let { adParameters ->
                    parameters.forEach {
                        (adParameters as AdParameters).setParameter(it.value, it.key)
                    }
                }
            }

            val source = source

            // Extras are built only for non-bid ads without extras. The map is copied, or null
            // when empty. source.extra is used when the ad came from the source's network;
            // otherwise "Lost" is used with the network for the ad's own source id.
            if (source != null && ad.getExtras() == null && ad !is BidAd) {
                val map = if (parameters.isNullOrEmpty()) null else HashMap(parameters)
                ad.setExtras(
                    if (source.network.type == ad.getSourceId()) {
                        NativeAdParams(map, source.extra, "cas", source.network)
                    } else {
                        NativeAdParams(map, "Lost", "cas", AdNetwork.get(ad.getSourceId()))
                    }
                )
            }
        }

        // Example: an ad priced 0.0 with precision 3, costPerMille 1.25 and markup null ends with
        // price 1.25 and precision 2. Bid ads and ads whose precision is 0 keep their own values.
        if (ad.getCostPerMille() == 0.0 && ad.getRevenuePrecision() != 0 && ad !is BidAd) {
            ad.setCostPerMille(costPerMille)
            ad.setRevenuePrecision(if (markup == null) 2 else 1)
        }

        if (Logs.isEnabled(this, Log.DEBUG)) {
            val elapsedTime = elapsedMillis()
            // A negative elapsed time is shown as "After timeout".
            val stringTime = if (elapsedTime < 0L) "After timeout" else "$elapsedTime ms"
            val price = AdServices.priceFormat.format(ad.getCostPerMille())
            Logs.log(
                this,
                "${ad.getSourceName()}: ${if (ad is BidAd) "Bid " else "Content loaded "}\$$price [$stringTime]",
                Log.DEBUG
            )
        }
        // The listener is cleared before delivery, so a later error or a second result from this
        // request finds no listener and only logs.
        setCallback(null)
        callback.onContentLoaded(content ?: this, ad)
    }

    /**
     * The unitId parameter is the settings key name, not the id, and this.unitId is the field
     * written on success.
     */
    fun applyUnitId(config: SourceConfig, unitId: String): Boolean {
        var numberOnly: Any? = null
        if (format != AdFormat.NATIVE) {
            val prefix = format.key() + "_" + AdFormat.NATIVE.key()
            // For a settings key K, lookups run in order: "<format>_<native>_K"; for special
            // formats with K "id", "<format>_<native>id"; then "<format>_K", with "mrec" added for
            // medium rectangles where that applies. getParameter checks the source before the
            // inherited settings.
            numberOnly = getParameter("${prefix}_$unitId")
            if (numberOnly == null && format.isSpecial() && unitId == "id") {
                numberOnly = getParameter("$prefix$unitId")
            }
            if (numberOnly != null) {
                // A match on a native-prefixed key turns this request into a NATIVE request from
                // here on.
                format = AdFormat.NATIVE
            }
        }
        if (numberOnly == null) {
            // The "mrec" suffix applies only to medium rectangles outside portrait apps, when
            // "uniq_mrec" resolves to 1. That value defaults to 1 for the listed types and 0 for
            // the rest.
            val mrecNumberSuffix = if (!MainAdManager.isPortraitApp && format == AdFormat.MEDIUM_RECTANGLE) {
                val type = config.type
                val uniqMrec = when (type) {
                    1, 5, 11, 14, 16, 24, 19, 20, 27, 28, 29 -> 1
                    else -> 0
                }
                if (config.getFlagValue(uniqMrec, "uniq_mrec") == 1) "mrec" else ""
            } else {
                ""
            }
            numberOnly = getParameter("${format.key()}_$unitId$mrecNumberSuffix")
        }

        if (numberOnly != null) {
            // Whatever value is found is stored as its toString.
            this.unitId = numberOnly.toString()
            return true
        }
        return false
    }

    fun performLoad() {
        // Rechecked here because the listener may have been collected between scheduling and
        // running.
        if (getCallback() == null) {
            Logs.log(this, "Callback lost due loading process", Log.ERROR)
            finishLoadQueue(null, null)
            return
        }
        val networkAdapter = getAdapter() ?: return
        if (Logs.isEnabled(this, Log.DEBUG)) {
            val price = AdServices.priceFormat.format(costPerMille)
            Logs.log(
                this,
                "Load Ad [$unitId; \$$price; ${if (CASHandler.isMainThread()) "UI" else "BG"}; ${
                    markup?.take(40)?.replace("\n", "")?.plus("...") ?: ""
                }]",
                Log.DEBUG
            )
        }

        // startTime is set just before the adapter call.
        startTime = System.currentTimeMillis()
        val ad: ContentLoader?
        try {
            ad = requestLoad(networkAdapter)
        } catch (e: ActivityNotFoundException) {
            ErrorReports.failLoad(0, "Required context (Activity) not found", this)
            return
        } catch (e: Throwable) {
            onLoadError(AdContentError("Adapter loader exception", e))
            return
        }

        // The listener hears about the loader, or a null one, before the loader is started.
        getCallback()?.onLoaded(this, ad)

        if (ad != null) {
            if (ad is MediationAd) {
                applySourceDefaults(ad)
            }
            if (ad is MediationCoreListener) {
                try {
                    // Loaders that run their own load receive this request as the callback, and
                    // their failures are handled like those from requestLoad.
                    ad.loadAd(this)
                } catch (e: ActivityNotFoundException) {
                    ErrorReports.failLoad(0, "Required context (Activity) not found", this)
                    return
                } catch (e: Throwable) {
                    onLoadError(AdContentError("Loader Work exception", e))
                    return
                }
            }
            if (ad is MediationAdCallback) {
                // Loaders that report through MediationAdCallback are handed to a runnable on the
                // main thread.
                CASHandler.runOnMainThread(CallbackRunnable(20, ad, this))
            }
        }
    }

    // Replaces the inherited finalizer with no action.
    fun finalize() {
    }

    final override fun getLogTag(): String {
        // The listener's own tag wins. Otherwise the tag is the format title and the adapter tag,
        // for example "<title> > (Adapter not set)".
        val content = getCallback()
        if (content != null) {
            val logTag = content.getLogTag()
            if (logTag != null) return logTag
        }
        val adapterTag = adapter?.getLogTag() ?: "(Adapter not set)"
        return format.title + " > " + adapterTag
    }

    final override fun getParameter(key: String): Any? {
        // Source values shadow the inherited lookup, so a network's settings override
        // request-level ones for the same key.
        source?.getParameter(key)?.let { return it }
        return super.getParameter(key)
    }

    final override fun onLoadError(error: AdError2) {
        val errorCode = error.code
        val bidCallback = (bidRef.value as WeakReference<*>?)?.get() as BiddingLogSource?
        if (bidCallback != null) {
            super.onLoadError(error)
            setBidCallback(null)
            try {
                bidCallback.onFailure(error)
            } catch (e: Throwable) {
                Logs.log(this, "Signal failure " + Log.getStackTraceString(e), Log.ERROR)
            }
            return
        }
        super.onLoadError(error)

        val callback = getCallback()
        // A failure with no listener left is logged and only advances the queue.
        if (callback == null) {
            Logs.log(this, "Ad load failure after request completed", Log.ERROR)
            finishLoadQueue(null, null)
            return
        }

        // Code 8 keeps the listener registered, so the request can still deliver later; any other
        // code clears it.
        if (errorCode != 8) {
            setCallback(null)
        }
        getParameterValue("cas_loss_url")?.toString()?.let { lossNotice ->
            if (lossNotice.contains("\${AUCTION_LOSS}")) {
                return@let
            }
            Logs.log(this, "Loss notice on load content failed", Log.VERBOSE)
            val request = Request.Builder()
            request.url(lossNotice)
            request.addUserAgent()
            HttpRequestTask(request, this).run()
        }

        try {
            var loadError = error
            source?.let { config ->
                val network = config.network
                // Example: code 10 from a source whose network type is not 33 and whose extra does
                // not start with "Core" is replaced by an "Invalid configuration" error naming the
                // network.
                if (errorCode == 10 && network.type != 33 && !config.extra.startsWith("Core")) {
                    loadError = AdError2(
                        10,
                        "Invalid configuration ${network.name}: ${error.getMessage()} Please contact support with CAS ID for assistance."
                    )
                }
            }

            // An exception from the listener is logged so it does not escape into the adapter.
            callback.onError(this, loadError)
        } catch (e: Throwable) {
            Logs.log(this, "Load failure " + Log.getStackTraceString(e), Log.ERROR)
        }
    }

    /**
     * The unit id of networks that take none from the settings: the label of the mediation entry.
     * A label ending in "Bid" marks a bidding entry.
     */
    fun getDefaultUnitId(): String = source?.label ?: ""

    /** The network's placement id: the unit id, or null while none is set. */
    val placementId: String?
        get() = unitId.ifEmpty { null }

    /** What receives the result of this request, or null once it is gone. */
    fun getContainer(): AdEventListener? = getCallback()

    /**
     * Drops the request: a given ad is destroyed, the listener is cleared, later results of this
     * request are refused, and the load queue moves on.
     */
    fun cancel(error: AdError2?, ad: MediationAd?) {
        // An exception from destroying the ad is logged so the cancellation still completes.
        try {
            ad?.destroy()
        } catch (e: Throwable) {
            Logs.log(this, "On Destroy ad " + Log.getStackTraceString(e), Log.ERROR)
        }
        setCallback(null)
        // Set after the listener is cleared, so results arriving later are both undeliverable and
        // refused.
        released = true
        // A non-null error cancels the whole holder for this format; a null error just passes the
        // turn to the next queued request.
        finishLoadQueue(null, error)
    }

    /** The mediation picked [ad]: it is delivered like an ad the adapter loaded. */
    fun onAdLoaded(ad: MediationAd, info: com.velvovik.internal.content.AdContentInfo) {
        // The listener receives this request as the content.
        handleLoadedAd(ad, null)
    }

    /** The mediation found no ad. */
    fun onAdFailed(error: AdError2) {
        // Follows the same path as an adapter failure, including bid-receiver routing and the loss
        // notice.
        onLoadError(error)
    }
}
