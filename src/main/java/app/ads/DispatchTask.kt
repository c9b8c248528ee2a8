/*
 * Runs one deferred action as a Runnable. Each instance carries three untyped arguments and an
 * opcode, and run() casts the arguments to the types that opcode expects before acting on them.
 * Opcodes 0 to 2 finish an Intent task, start EmojiCompat, or end a view transition. Opcodes 3 to
 * 21 forward to static helpers. Opcodes 22 to 28 cover native ad delivery, IronSource load and
 * show, dialog clicks, signal collection and native loading. Any other opcode applies
 * initialization settings. The work acts on its arguments and on the shared AdServices and
 * MainAdManager objects.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.applovin.impl.a1_2
import com.applovin.impl.e3_2
import com.applovin.impl.e5
import com.applovin.impl.f2_2
import com.applovin.impl.f5_2
import com.applovin.impl.g1_2
import com.applovin.impl.g2_2
import com.applovin.impl.h1_2
import com.applovin.impl.h4
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.n7_2
import com.applovin.impl.n8_2
import com.applovin.impl.p8_2
import com.applovin.impl.r5_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.u4_2
import com.applovin.impl.v2_2
import com.applovin.impl.w0_2
import com.applovin.impl.y1_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.sdk.AppLovinPostbackListener
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.main.MainAdManager
import com.velvovik.internal.services.AdServices
import com.velvovik.internal.content.ContentCallback
import com.velvovik.internal.content.AdContentError
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.bidding.BiddingLogSource
import com.velvovik.mediation.NativeAdBase
import com.velvovik.mediation.core.AdAdapter
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.base.BaseScheduler
import android.content.Context
import android.view.ViewGroup
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import com.google.android.gms.tasks.TaskCompletionSource
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdInteractionListener
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdData
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType
import ads.AdError
import ads.INVALID_LOAD_STATE
import ads.describe
import ads.ConsentFlowSettings

import listeners.InitListener
import logging.Logger
import results.ResultCallback
import text.StringUtils
import java.lang.ref.WeakReference
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * The three arguments are positional and typed only by the opcode, so the caller must pass them in
 * the order and types the matching branch casts to; a mismatch throws ClassCastException inside
 * run().
 */
class DispatchTask(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val opcode: Int
) : Runnable {

    /**
     * The whole body is one dispatch on opcode, and each branch reads only its own three
     * arguments, so the same task object can carry any of these actions.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val task = arg0 as IntentProcessor
                val context = arg1 as Intent?
                val result = arg2 as TaskCompletionSource<Void>
                // The finally block completes the TaskCompletionSource even when processIntent
                // throws, so anything waiting on its Task is released; the exception itself still
                // propagates out of run().
                try {
                    task.processIntent(context)
                } finally {
                    result.setResult(null)
                }
            }
            1 -> {
                val compat = arg0 as Context
                val appProgressCallback = arg1 as EmojiCompat.InitCallback
                val appdockTask = arg2 as ThreadPoolExecutor
                try {
                    // DefaultEmojiCompatConfig.create returns null when no font provider is found,
                    // and that case is turned into an exception so it takes the same failure path
                    // as any other error below.
                    val provider =
                        DefaultEmojiCompatConfig.create(compat) ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val processor = provider
                    // The loading executor is set on the config before registerInitCallback and
                    // init, so font loading runs on the supplied ThreadPoolExecutor rather than on
                    // one EmojiCompat would choose.
                    synchronized(processor) {
                        processor.setLoadingExecutor(appdockTask)
                    }
                    EmojiCompat.init(provider.registerInitCallback(appProgressCallback))
                } catch (th: Throwable) {
                    // On any failure the callback hears onFailed, and the executor is shut down
                    // because no font load will ever be submitted to it.
                    appProgressCallback.onFailed(th)
                    appdockTask.shutdown()
                }
            }
            2 -> {
                val manager = arg0 as ViewGroup
                val view = arg1 as View?
                val signal = arg2 as Runnable
                // The transition is ended before the signal runs, so the follow-up Runnable sees
                // the view already detached from its pending transition.
                manager.endViewTransition(view)
                signal.run()
            }
            // Opcodes 3 through 21 only cast the three arguments to the parameter types of one
            // static method and call it with them in the same order; these branches do nothing
            // else.
            3 -> {
                a1_2.b(arg0 as a1_2?, arg1 as w0_2?, arg2 as Activity?)
            }
            4 -> {
                com.applovin.impl.adview.a_2.o(arg0 as com.applovin.impl.adview.a_2?, arg1 as String?, arg2 as String?)
            }
            5 -> {
                g1_2.b(arg0 as g1_2?, arg1 as h1_2?, arg2 as ResultCallback?)
            }
            6 -> {
                g1_2.a(arg0 as g1_2?, arg1 as MutableList<*>?, arg2 as ResultCallback?)
            }
            7 -> {
                g2_2.b(arg0 as g2_2?, arg1 as f2_2?, arg2 as MutableList<*>?)
            }
            8 -> {
                h4.d(arg0 as h4?, arg1 as String?, arg2 as Runnable?)
            }
            9 -> {
                h4.a(arg0 as h4?, arg1 as View?, arg2 as MutableList<*>?)
            }
            10 -> {
                MaxAdViewImpl.l(
                    arg0 as MaxAdViewImpl?,
                    arg1 as com.applovin.impl.mediation.ads.a_2.a_3?,
                    arg2 as com.applovin.impl.i_2?
                )
            }
            11 -> {
                MaxFullscreenAdImpl.b_2.d(arg0 as MaxFullscreenAdImpl.b_2?, arg1 as e3_2?, arg2 as MaxAd?)
            }
            12 -> {
                MaxFullscreenAdImpl.b_2.b(arg0 as MaxFullscreenAdImpl.b_2?, arg1 as String?, arg2 as MaxError?)
            }
            13 -> {
                n7_2.b(arg0 as com.applovin.impl.sdk.l_2?, arg1 as String?, arg2 as com.applovin.impl.sdk.ad.b_2?)
            }
            14 -> {
                n8_2.g(arg0 as n8_2?, arg1 as com.applovin.impl.sdk.network.e_2?, arg2 as AppLovinPostbackListener?)
            }
            15 -> {
                val webView = arg0 as WebView?
                p8_2.b(webView, arg1 as String?, arg2 as u4_2?)
            }
            16 -> {
                r5_2.e(arg0 as r5_2?, arg1 as f5_2?, arg2 as e5.a_2?)
            }
            17 -> {
                com.applovin.impl.sdk.network.b_2.e(
                    arg0 as com.applovin.impl.sdk.network.b_2?,
                    arg1 as com.applovin.impl.sdk.network.d_2?,
                    arg2 as AppLovinPostbackListener?
                )
            }
            18 -> {
                ImageViewUtils.e(arg0 as com.applovin.impl.sdk.l_2?, arg1 as Bitmap?, arg2 as ImageView?)
            }
            19 -> {
                u4_2.a(arg0 as u4_2?, arg1 as Executor?, arg2 as u4_2.b_2?)
            }
            20 -> {
                v2_2.j(arg0 as MaxAdReviewListener?, arg1 as String?, arg2 as MaxAd?)
            }
            21 -> {
                y1_2.m(arg0 as y1_2?, arg1 as com.applovin.impl.b_2?, arg2 as u4_2?)
            }
            22 -> { // create nativeAd
                val nWrapper = arg0 as com.velvovik.adapters.applovin.core.MaxNativeAdBridge
                val nativeAd = arg1 as NativeAdBase
                val context = arg2 as Application
                // Text fields, media and AdChoices views are copied from the mediation ad into a
                // MaxNativeAd builder; the views are created here with the Application as context.
                val nativeAdBuilder = MaxNativeAd.Builder()
                    .setTitle(nativeAd.headline)
                    .setBody(nativeAd.body)
                    .setAdvertiser(nativeAd.advertiser)
                    .setCallToAction(nativeAd.callToAction)
                    .setMediaContentAspectRatio(nativeAd.mediaContentAspectRatio)
                    .setStarRating(nativeAd.starRating)
                    .setMediaView(nativeAd.createMediaContentView(context))
                    .setOptionsView(nativeAd.createAdChoicesContentView(context))

                val iconBitmap = nativeAd.icon
                val iconUri = nativeAd.iconUri
                // A ready bitmap wins over a URI, and with neither present no icon is set; for
                // example an ad with only iconUri gets a URI-based image.
                when {
                    iconBitmap != null ->
                        nativeAdBuilder.setIcon(MaxNativeAd.MaxNativeAdImage(iconBitmap))
                    iconUri != null ->
                        nativeAdBuilder.setIcon(MaxNativeAd.MaxNativeAdImage(iconUri))
                }

                val mediaBitmap = nativeAd.mediaImage
                val mediaUri = nativeAd.mediaImageUri
                // The main image follows the same rule as the icon: bitmap first, then URI,
                // otherwise left unset.
                when {
                    mediaBitmap != null ->
                        nativeAdBuilder.setMainImage(MaxNativeAd.MaxNativeAdImage(mediaBitmap))
                    mediaUri != null ->
                        nativeAdBuilder.setMainImage(MaxNativeAd.MaxNativeAdImage(mediaUri))
                }

                // The bridge is registered as the native ad's listener before delivery, so events
                // raised once the ad is shown reach it.
                nativeAd.setListener(nWrapper)

                val maxNativeAd = com.velvovik.adapters.applovin.core.MaxNativeAdWrapper(
                    nativeAd,
                    nativeAdBuilder
                )

                // If nWrapper.adapterListener is null, the loaded ad is built but never delivered.
                nWrapper.adapterListener?.onNativeAdLoaded(
                    maxNativeAd,
                    com.velvovik.adapters.applovin.core.MaxAdExtras.of(nativeAd)
                )
            }
            // The secondary constructor builds this case, with adData, the custom adapter and its
            // load listener as the three arguments.
            23 -> { // load IronSource instance with floor
                val adData = arg0 as AdData
                val adapter = arg1 as BaseAdAdapter
                val adListener = arg2 as AdapterAdListener
                val adUnitData = adData.adUnitData
                // The unit is looked up by the adUnitId value turned into a string, so a missing
                // key yields the lookup text "null" rather than an exception.
                val instance = com.velvovik.adapters.ironsource.core.IronSourceAdUnits.units[
                    adUnitData?.get("adUnitId").toString()
                ] as com.velvovik.adapters.ironsource.core.IronSourceAdUnit?
                if (instance != null) {
                    val bid = instance.bid
                    val lock = instance.lock
                    // The unit lock is held from here through the queue, state and floor checks,
                    // and every return below releases it before calling a listener or starting a
                    // load.
                    lock.lock()
                    val format = instance.format
                    // Queue capacity is 1 for a banner and 2 otherwise. The loop drops the oldest
                    // entries until one slot is free. With capacity 2 and 2 pending,
                    // one is dropped, and adding the new entry brings it back to 2.
                    val queueSize = if (format.isBanner()) 1 else 2
                    // drop pending loads that no longer fit the queue
                    while (instance.waitingLoads.size >= queueSize) {
                        // A dropped load has its listener cleared, so any later response for it is
                        // not delivered to the old caller.
                        val item = instance.waitingLoads.removeFirst() as com.velvovik.adapters.ironsource.core.IronSourceLoad
                        item.listener = null
                        if (AdServices.isDebugMode())
                            Logger.log(item, "(D) Removed with timeout", 2)
                    }

                    // A load while instance.adApplied is set fails with code 3 and does not queue.
                    if (instance.adApplied) {
                        lock.unlock()
                        Logger.log(instance, "Invalid load state. Skip load with ad already applied", 6)
                        adListener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            3,
                            AdError.INVALID_LOAD_STATE.describe()
                        )
                        return
                    }
                    // A stored load error from an earlier attempt is replayed to the new caller
                    // with its own code and text instead of starting another load.
                    val currentError = instance.loadError
                    if (currentError != null) {
                        lock.unlock()
                        adListener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            currentError.code,
                            currentError.describe()
                        )
                        return
                    }
                    // the floor price is passed as the instance name
                    val floorText = adData.getString("instanceName")
                    // The floor is parsed as a Double, and a comma decimal separator is accepted
                    // on a second try; "1,25" fails the first parse, becomes "1.25" and yields
                    // 1.25, while "abc" fails both and gives null.
                    val floor = floorText?.let {
                        try {
                            it.toDouble()
                        } catch (e: Throwable) {
                            try {
                                StringUtils.replaceChar(',', it, '.').toDouble()
                            } catch (e: Throwable) {
                                null
                            }
                        }
                    }
                    // An unparseable or missing floor fails the load with code 10 and echoes the
                    // raw text in the message.
                    if (floor == null) {
                        lock.unlock()
                        Logger.log(instance, "Skip load with invalid floor: $floorText", 5)
                        adListener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            10,
                            "Invalid floor: $floorText"
                        )
                        return
                    }
                    // Each accepted request becomes an IronSourceLoad holding format, floor and
                    // listener, and the adapter is given it as translator before it is queued.
                    val loadCallback = com.velvovik.adapters.ironsource.core.IronSourceLoad(
                        format,
                        floor,
                        adListener
                    )
                    val ironAdapter = adapter as com.velvovik.adapters.ironsource.core.IronSourceCustomAdapter
                    ironAdapter.setTranslator(loadCallback)
                    val queue = instance.waitingLoads
                    queue.addLast(loadCallback)
                    val currentRequest = instance.coreRequest
                    // When a core request is already in flight, this load only waits in the queue;
                    // if that request already has a loaded ad, it is handed over at once outside
                    // the lock.
                    if (currentRequest != null) {
                        val ad = instance.loadedAd
                        lock.unlock()
                        if (ad != null) {
                            instance.handToNextLoad(currentRequest, ad)
                            return
                        }
                        if (AdServices.isDebugMode())
                            Logger.log(loadCallback, "(D) Wait to load response", 2)
                        return
                    }

                    // If creating the core ad throws, the load fails with code 0 and instance.coreRequest
                    // stays unset.
                    val coreAd = try {
                        // A core request for this format is created under the app package name;
                        // this happens while the lock is still held.
                        MainAdManager.getRequest(
                            format,
                            AdServices.context.packageName
                        )
                    } catch (ex: Throwable) {
                        lock.unlock()
                        adListener.onAdLoadFailed(
                            AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                            0,
                            ex.message)
                        return
                    }
                    // instance.coreRequest is set before the unlock, so a concurrent load sees a request in
                    // flight and queues instead of creating another.
                    instance.coreRequest = coreAd
                    lock.unlock()
                    // A stored bid, when present, is applied as markup before the load starts.
                    if (bid != null)
                        coreAd.markup = bid

                    if (AdServices.isDebugMode())
                        Logger.log(loadCallback, "(D) Init and load core ad $bid", 3)

                    // Setup runs in this order: the adapter, then the instance as callback, then the load.
                    coreAd.selectAdapter(33)
                    coreAd.setCallback(instance)
                    coreAd.startLoad()
                    return

                } else {
                    // With no unit found, debug mode logs the unit and floor, and the load then
                    // falls through to the failure below.
                    if (AdServices.isDebugMode()) {
                        val floorText = adData.getString("instanceName")
                        Log.v(
                            "CAS.AI_C",
                            com.ironsource.adapters.admob.a_2.i(
                                "(D) ",
                                adData.adUnitData?.get("adUnit").toString(),
                                " load floor ",
                                floorText,
                                " but adapter not found"
                            )
                        )
                    }
                }
                // Reached only when no unit matched, so the listener always hears a no-fill with
                // code 0 in that case.
                adListener.onAdLoadFailed(
                    AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL,
                    0,
                    "Invalid state"
                )
            }
            24 -> { // show
                val instance =
                    arg0 as com.velvovik.mediation.core.FullscreenAdapterAd
                val adCallback =
                    arg1 as com.velvovik.adapters.ironsource.core.IronSourceLoad
                val adapterListener =
                    arg2 as AdapterAdInteractionListener
                try {
                    // The load object is set as listener before showScreen, so callbacks raised
                    // during the show go to it.
                    instance.setListener(adCallback)
                    instance.showScreen(adCallback)
                } catch (ex: Throwable) {
                    // Any exception thrown while showing is logged with its stack trace when error
                    // logging is enabled for this load, then reported through onAdShowFailed with
                    // code 0.
                    if (Logger.isEnabled(adCallback, Log.ERROR))
                        Logger.log(
                            adCallback,
                            "${instance.sourceName}: Show screen failed ${Log.getStackTraceString(ex)}",
                            Log.ERROR
                        )
                    adapterListener.onAdShowFailed(0, ex.message)
                }
            }
            25 -> { // enable click while showing
                val render = arg0 as com.velvovik.internal.content.nativead.NativeAdDialog
                val iconView = arg1 as ImageView
                val root = arg2 as LinearLayout
                // The icon and click handling are enabled only if the dialog is still showing when
                // this runs; a dismissed dialog is left untouched.
                if (render.isShowing) {
                    iconView.isEnabled = true
                    root.setOnClickListener(render)
                }
            }
            26 -> { // Signal Collect
                val request = arg0 as NativeAdRequest
                val adapter = arg1 as AdAdapter
                val callback =
                    arg2 as BiddingLogSource
                // The bid callback and start time are set before signals are collected, so the
                // elapsed time is measured from this point.
                request.setBidCallback(callback)
                request.startTime = System.currentTimeMillis()
                if (Logger.isEnabled(request, Log.DEBUG))
                    Logger.log(
                        request,
                        "Collect signals [${request.getLogTag()}; ${if (BaseScheduler.isMainThread()) "UI" else "BG"}]",
                        Log.DEBUG
                    )
                try {
                    adapter.collectSignals(request)
                    // The timeout is scheduled only when the bid reference still holds a live
                    // object after collectSignals returns, meaning the result is still pending.
                    val bidRef = request.bidRef.value as WeakReference<*>?
                    if (bidRef?.get() != null) {
                        val timeout =
                            adapter.config.getFlagValue(3, "signal_timeout")
                        // When it fires, the timeout reports TIMEOUT only if bidRef is still set,
                        // so a request that already finished is not failed.
                        val timeoutTask = Runnable { if (request.bidRef.value != null) request.onLoadError(model.AdError2.TIMEOUT) }
                        // The signal_timeout value is multiplied by 1 000; a value of 3 passes
                        // 3000 to postDelayed.
                        BaseScheduler.postDelayed(timeout * 1_000, timeoutTask)
                    }
                } catch (e: ActivityNotFoundException) {
                    // A missing Activity gets its own failure message, and every other exception
                    // is wrapped as a collect-signals content error.
                    com.applovin.impl.adview.ErrorReports.failLoad(0, "Required context (Activity) not found", request)
                } catch (e: Throwable) {
                    request.onLoadError(AdContentError("Collect signals exception", e))
                }
            }
            27 -> {
                val requestObserver = arg0 as ContentCallback
                val controller = arg1 as AdAdapter
                val ahRequest = arg2 as NativeAdRequest
                // waitingMainInit is set from the adapter state before loading starts, so the
                // callback knows whether the main adapter was uninitialized at load time; the cast
                // requires a MainAdAdapter.
                requestObserver.waitingMainInit = !(controller as MainAdAdapter).isInitialized()
                // The callback is attached before startLoad, so no result from the load can arrive
                // without an observer.
                ahRequest.setCallback(requestObserver)
                ahRequest.startLoad()
            }
            28 -> {
                val controller = arg0 as com.velvovik.internal.content.ContentController
                // The ad and error are passed through unchanged and may be null.
                controller.onShowFailed(arg1 as MediationAd?, arg2 as AdError?)
            }
            else -> { // apply initialization settings
                // Every opcode outside 0 to 28 lands here and is treated as an initialization
                // settings request.
                val setup = arg0 as com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.InitSettings
                val info = arg1 as com.velvovik.adapters.exchange.rendering.sdk.b_2
                val fragmentActivity = arg2 as FragmentActivity?
                val services = AdServices
                val unitId = info.casId as String?
                val extras = setup.extras as HashMap<*, *>
                // Extras are copied into the shared AdServices map one entry at a time, so an
                // existing key is overwritten by the new value.
                if (extras.isNotEmpty()) {
                    for (entry in extras.entries) {
                        AdServices.extras[entry.key] = entry.value
                    }
                }
                // The activity may be null, and it is stored as given.
                services.contextService.setActivity(fragmentActivity)

                val consentFlow = AdServices.consentFlow
                // Consent settings apply only when a flow is active and settings were provided; a
                // disabled setting clears the active flow, otherwise its references, geography and
                // debug flag are updated.
                consentFlow.currentFlow?.let { flow ->
                    (setup.consentFlowSettings as ConsentFlowSettings?)?.let { auto ->
                        when {
                            !auto.enabled -> {
                                Logger.log(consentFlow, "Auto present disabled", 3)
                                consentFlow.currentFlow = null
                            }
                            else -> {
                                // References are replaced only when a callback was supplied; a
                                // null callback keeps the earlier references.
                                auto.callback?.let {
                                    flow.references = it
                                }

                                flow.geography = auto.target
                                flow.isDebug = auto.extra
                            }
                        }
                    }
                }

                // Test mode is switched on only when the unit id equals "demo" exactly, and off
                // for any other id.
                services.testMode = unitId == "demo"
                // Both the unit id and the adapter lookup use !!, so a null id or an unregistered
                // id throws NullPointerException here.
                val core = MainAdManager.getAdapter(unitId!!)!!
                core.contextService = info
                val listener = setup.initListener as InitListener?
                if (listener != null) {
                    // The listener list is created on first use, and each run appends its
                    // listener, so repeated runs with the same listener add it again.
                    if (core.initListeners == null) {
                        core.initListeners = ArrayList()
                    }
                    core.initListeners?.add(listener)
                }
                // With no config content for this unit id, initialize() is skipped.
                val content = MainAdManager.getAdapter(unitId)
                content?.initialize()
            }
        }
    }

    /**
     * Fixes the opcode at 23, the IronSource floor-load case, and keeps the argument order that
     * branch expects.
     */
    constructor(
        adData: AdData,
        adapter: com.velvovik.adapters.ironsource.core.IronSourceCustomAdapter,
        adapterListener: AdapterAdListener
    ) : this(
        adData,
        adapter,
        adapterListener,
        23
    )
}
