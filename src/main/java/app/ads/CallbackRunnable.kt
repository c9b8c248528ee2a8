/*
 * Runs deferred work chosen by an integer kind. Each instance holds a kind plus two untyped
 * references, target and payload. run() casts both to the types that kind's branch expects, then
 * calls into ad SDK adapters, MRAID rendering, mediation callbacks, image loading or consent
 * handling. Nothing is checked before the casts, so a kind paired with the wrong objects throws
 * ClassCastException out of run(). Some branches catch failures and pass them to an error callback
 * or to SdkLog; the rest let exceptions reach whoever runs the Runnable. Kinds 0 through 28 each
 * have their own branch, and any other value falls to the InMobiBanner branch.
 */
package app.ads

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Message
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.p2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.tasks.TaskCompletionSource
import com.inmobi.ads.InMobiBanner
import exo.media.CallbackAdapter
import ads.loader.AdManagerLoader
import errors.AdError2
import logging.SdkLog
import banners.BannerTask
import com.velvovik.internal.consent.ConsentFlow
import com.velvovik.internal.content.AdContentError
import com.velvovik.internal.content.AdContentInfo
import com.velvovik.internal.content.ContentCallback
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.main.MainAdManager
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.core.ContentLoader
import com.velvovik.mediation.core.MediationAd
import com.velvovik.sdk.AdFormat
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

import java.io.InputStream

/**
 * Runs one of several posted callbacks, selected by [kind].
 */
class CallbackRunnable : Runnable {

    /**
     * Selects the branch taken in run(). Values 0 to 28 are matched one by one, and anything else,
     * negative numbers included, reaches the final else branch.
     */
    val kind: Int
    /**
     * What target and payload must be depends entirely on kind. They are read once into locals at
     * the start of run().
     */
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        // Stores all three values as given. run() relies on the caller having paired target and
        // payload with the right kind.
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * This constructor always stores kind 17 and ignores its kind argument, so run() takes the
     * branch that casts to ConsentFlow and CallbackAdapter.
     */
    constructor(kind: Int, flow: ConsentFlow, adapter : CallbackAdapter) {
        this.kind = 17
        this.target = flow
        this.payload = adapter
    }

    /**
     * run() changes none of this object's fields, so running the same instance twice repeats the
     * same call against the same target.
     */
    override fun run() {

        val target = this.target
        val payload = this.payload

        when (kind) {
            // Kind 24 appends one integration result to the target's collection.
            24 -> (target as com.velvovik.internal.integration.IntegrationResults).add(payload as com.velvovik.internal.integration.IntegrationResult)
            // Kind 25 hands the loaded ad to the request with null as the second argument.
            25 -> (target as NativeAdRequest).handleLoadedAd(payload as MediationAd, null)
            0 -> (target as IntentHandler).handle(payload as Intent)
            1 -> {
                // Kind 1 runs the Callable and completes the TaskCompletionSource with its return
                // value or with the Exception it threw, so the task gets exactly one outcome. Only
                // Exception is caught: an Error from call() propagates out of run() and leaves the
                // task uncompleted.
                val target1 = target as Callable<*>
                @Suppress("UNCHECKED_CAST")
                val payload1 = payload as TaskCompletionSource<Any?>
                try {
                    payload1.setResult(target1.call())
                } catch (exception: Exception) {
                    payload1.setException(exception)
                }
            }
            // Kinds 2 through 8 pass target and payload unchanged to static methods on AppLovin
            // SDK classes. There is no exception handling around them.
            2 -> AppLovinFullscreenActivity.e(target as AppLovinFullscreenActivity, payload as Long)
            3 -> AppLovinFullscreenActivity.f(target as AppLovinFullscreenActivity, payload as p2_2)
            4 -> com.applovin.impl.adview.a_2.a(target as com.applovin.impl.adview.a_2, payload as MotionEvent)
            5 -> com.applovin.impl.adview.a_2.t(target as com.applovin.impl.adview.a_2, payload as WebView)
            6 -> com.applovin.impl.adview.a_2.p(target as com.applovin.impl.adview.a_2, payload as AppLovinAd)
            7 -> com.applovin.impl.sdk.nativeAd.b_2.e(target as com.applovin.impl.sdk.nativeAd.b_2, payload as AppLovinNativeAdImpl)
            8 -> AppLovinAdapterAdViewListener.a(target as AppLovinAdapterAdViewListener, payload as AppLovinAd)
            9 -> {
                // Kind 9 reads the "value" entry of the Message's data Bundle. If the entry is
                // absent, getString returns null and that null is passed on.
                val msg = payload as Message
                val holder = target as androidx.localbroadcastmanager.content.MainThreadHandler
                // The handler's receiver must itself be an MraidMessageHandler, or the cast fails
                // before the try block.
                val bridge = holder.receiver as com.velvovik.adapters.exchange.rendering.mraid.handler.MraidMessageHandler
                try {
                    // An Exception raised while handling the "value" string goes to onHandleError
                    // rather than escaping run().
                    bridge.handleValue(msg.data.getString("value"))
                } catch (exception: Exception) {
                    bridge.onHandleError(exception)
                }
            }
            10 -> {
                // Kind 10 checks the player's position against the VAST duration limit and records
                // the position.
                val privateVar = target as com.velvovik.adapters.exchange.rendering.video.VideoProgress
                val creativeView = payload as com.velvovik.adapters.exchange.rendering.video.VideoCreativeView
                // The position stored before this check is used both in the log text and as the
                // fallback value for lastPosition below.
                val videoPlayerView = privateVar.previousPosition
                try {
                    // When the creative has no player view, nothing is checked and lastPosition is
                    // left unchanged.
                    val playerView = creativeView.videoPlayerView
                    if (playerView != null) {
                        val videoPlayerView1 = playerView as com.velvovik.adapters.exchange.rendering.video.VideoPlayerView
                        val currentDuration = videoPlayerView1.currentPosition
                        // A limit of -1 skips the check. For example, with a limit of 15000 and a
                        // position of 15200 ms, playback is stopped.
                        if (privateVar.durationLimit != -1L && currentDuration >= privateVar.durationLimit) {
                            com.velvovik.adapters.exchange.RenderingLog.log(2, com.velvovik.adapters.exchange.rendering.video.VideoCreativeView::class.java.name, "VAST duration reached, video interrupted. VAST duration:" + privateVar.durationLimit + " ms, Video duration: " + videoPlayerView + " ms")
                            // Playback is stopped before the complete event is raised on the
                            // player's events.
                            videoPlayerView1.stop()
                            videoPlayerView1.events.complete()
                        }
                        // A position of 0 after a positive last position keeps the one before
                        // instead of resetting to 0.
                        privateVar.lastPosition = if (currentDuration == 0L && privateVar.lastPosition > 0) videoPlayerView else currentDuration
                    }
                } catch (e: Exception) {
                    // Any Exception raised while reading the position is reported through
                    // ErrorReports, and lastPosition keeps its old value.
                    com.applovin.impl.adview.ErrorReports.logError(e, StringBuilder("Getting currentPosition from VideoCreativeView  failed: "), "m")
                }

            }
            11 -> {
                // Kind 11 fills the caller's Rect in place with the web view's visible area in
                // global coordinates. The Boolean result of getGlobalVisibleRect is not used, so
                // the caller reads only the rect.
                val bridge = target as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidBridge
                val rect = payload as Rect
                val mraidView = bridge.webView
                mraidView.getGlobalVisibleRect(rect)
            }
            12 -> {
                // Kind 12 recomputes the MRAID geometry, sends it to the creative, runs an
                // optional follow-up, and then moves the request queue forward.
                val mraidRunnable = payload as Runnable?

                val bridge = target as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidBridge

                val mraidView = bridge.webView
                val positionCalculator = bridge.positions
                var width: Int
                var height: Int
                // Without a context, the screen rect keeps whatever it held before, and that older
                // value is what setScreenSize sends below.
                if (bridge.context != null) {
                    val metrics = bridge.context!!.resources.displayMetrics
                    width = metrics.widthPixels
                    height = metrics.heightPixels
                    val screenRect = positionCalculator.screenSource
                    // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom). A 1080
                    // by 2340 display therefore gives the rect (0, 0, 1080, 2340).
                    screenRect[0, 0, width] = height
                    positionCalculator.copy(screenRect, positionCalculator.screen)
                }
                // One two-element buffer receives the on-screen x and y of the parent, the web
                // view and the container in turn.
                val bridgeLocation = IntArray(2)
                val parent = bridge.parentView()
                // Without a parent view, maxSize keeps its previous value.
                if (parent != null) {
                    parent.getLocationOnScreen(bridgeLocation)
                    val x = bridgeLocation[0]
                    val y = bridgeLocation[1]
                    width = parent.width
                    height = parent.height
                    val rootRect = positionCalculator.maxSizeSource
                    // Right is x + width and bottom is y + height. For example, a 1080 by 2200
                    // parent at (0, 63) gives (0, 63, 1080, 2263).
                    rootRect[x, y, width + x] = height + y
                    positionCalculator.copy(rootRect, positionCalculator.maxSize)
                }
                // The current position is the web view's own on-screen rect, and the default
                // position below comes from the container.
                mraidView.getLocationOnScreen(bridgeLocation)
                var x = bridgeLocation[0]
                var y = bridgeLocation[1]
                width = mraidView.width
                height = mraidView.height
                val webViewRect = positionCalculator.currentSource
                val currentRect = positionCalculator.current
                val defaultRect = positionCalculator.defaultPosition
                webViewRect[x, y, width + x] = height + y
                positionCalculator.copy(webViewRect, currentRect)
                bridge.container.getLocationOnScreen(bridgeLocation)
                x = bridgeLocation[0]
                y = bridgeLocation[1]
                width = bridge.container.width
                height = bridge.container.height
                val bridgeRect = positionCalculator.defaultSource
                bridgeRect[x, y, width + x] = height + y
                positionCalculator.copy(bridgeRect, defaultRect)
                val maxRect = positionCalculator.maxSize
                // The max size rect is moved to the origin, so only its width and height carry
                // over.
                positionCalculator.maxSizeAtOrigin = Rect(0, 0, maxRect.width(), maxRect.height())
                // Five script calls go out in a fixed order. Positions are sent as left, top,
                // width, height. For example, a current rect of (0, 63, 1080, 1012) sends
                // "mraid.setCurrentPosition(0, 63, 1080, 949);".
                val js = bridge.script
                val screenRect = positionCalculator.screen
                js.send(
                        "mraid.setScreenSize(" + screenRect.width() + ", " + screenRect.height() + ");")
                js.send(
                        "mraid.setMaxSize(" + maxRect.width() + ", " + maxRect.height() + ");")
                js.send("mraid.setCurrentPosition(" + currentRect.left + ", " + currentRect.top + ", " + currentRect.width() + ", " + currentRect.height() + ");")
                js.send("mraid.setDefaultPosition(" + defaultRect.left + ", " + defaultRect.top + ", " + defaultRect.width() + ", " + defaultRect.height() + ");")
                js.send(
                        "mraid.onSizeChange(" + webViewRect.width() + ", " + webViewRect.height() + ");")
                // The follow-up runnable, if one was given, runs after all script calls and before
                // the queue advances.
                mraidRunnable?.run()

                // Finish the current request and start the next queued one
                val queueManager = bridge.requests
                val requestQueue = queueManager.queue
                // The head of the queue is taken to be the request that just finished. peekFirst
                // then returns the next request, or null when none is waiting.
                requestQueue.removeFirst()
                val nextRequest = requestQueue.peekFirst() as com.velvovik.adapters.exchange.rendering.views.webview.mraid.PositionRequest?
                com.velvovik.adapters.exchange.RenderingLog.log(2, "zx", "Request finished. Queue size: " + requestQueue.size)
                if (nextRequest != null) {
                    // The steps left are reset before the next request's start is posted.
                    nextRequest.stepsLeft = nextRequest.steps.size
                    // Posting start to the next request's own handler runs it later on that
                    // handler, not inside this run().
                    nextRequest.handler.post(nextRequest.start)
                }
            }
            13 -> {
                val bridge = target as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidBridge
                val state = payload as String
                // Kind 13 forwards the state string unchanged to the bridge's script.
                bridge.script.setState(state)
            }
            14 -> {
                val target1 = target as com.velvovik.adapters.google.wrapper.GoogleAdWrapper
                val payload1 = payload as MediationAdCallback
                // onVideoStart is sent only when the format is REWARDED and the callback is a rewarded
                // callback. It always comes before onAdOpened.
                if (target1.format == AdFormat.REWARDED && payload1 is MediationRewardedAdCallback) {
                    payload1.onVideoStart()
                }
                payload1.onAdOpened()
            }
            15 -> {
                // Kind 15 delivers a show failure to whichever of three full-screen callback types
                // the target is. The checks run in the order app open, interstitial, rewarded, and
                // the first match wins. Any other MediationAdCallback receives nothing.
                val target1 = target as MediationAdCallback
                val payload1 = payload as AdError
                if (target1 is MediationAppOpenAdCallback) {
                    target1.onAdFailedToShow(payload1)
                } else if (target1 is MediationInterstitialAdCallback) {
                    target1.onAdFailedToShow(payload1)
                } else if (target1 is MediationRewardedAdCallback) {
                    target1.onAdFailedToShow(payload1)
                }
            }
            16 -> {
                // Kind 16 hands the result's unit value to the step before telling it to proceed,
                // so the value is recorded first.
                val target1 = target as com.velvovik.internal.mediation.MediationStep
                val payload1 = payload as com.velvovik.internal.mediation.MediationResult
                target1.receive(payload1.unit.value)
                target1.proceed()
            }
            17 -> {
                // Kind 17 applies the loader's data processing options. Any Throwable from that
                // call is logged through SdkLog with the flow as its first argument.
                val target1  = target as ConsentFlow
                val payload1 = payload as CallbackAdapter
                try {
                    val listener = payload1.target
                    AdManagerLoader.applyDataProcessingOptions()
                } catch (error: Throwable) {
                    SdkLog.log(target1, "On dismiss listener " + Log.getStackTraceString(error), 6)
                }
            }
            18 -> {
                // The payload is only cast. A payload that is not an AdError2 throws
                // ClassCastException outside the try block.
                val target1 = target as com.velvovik.internal.content.nativead.NativeAdListenerHolder
                payload as AdError2
                try {
                    // The listener's failed-to-show callback has an empty body
                    target1.listener
                } catch (error: Throwable) {
                    SdkLog.log(target1, "On Ad Failed To Show " + Log.getStackTraceString(error), 6)
                }
            }
            // Kind 19 tells the full-screen content that the given ad was shown.
            19 -> {
                (target as com.velvovik.internal.content.screen.FullscreenAdContent).onAdShown(payload as MediationAd)
            }
            20 -> {
                // Kind 20 requires the loader to also be a MediationAdCallback.
                // ActivityNotFoundException is caught before Throwable because it is a subclass;
                // in the other order that branch could never run.
                val listener = target as ContentLoader
                val target1 = payload as NativeAdRequest
                try {
                    (listener as com.velvovik.mediation.core.MediationAdCallback).loadOnMain(target1)
                } catch (error: ActivityNotFoundException) {
                    // A missing Activity is reported as an AdError2 with code 0. Any other failure
                    // is wrapped, with its cause, in an AdContentError.
                    target1.onLoadError(AdError2(0, "Required context (Activity) not found"))
                } catch (error: Throwable) {
                    target1.onLoadError(AdContentError("Loader UI exception", error))
                }

            }
            21 -> {
                // Kind 21 reads the callback from the ref's element when run() executes, so
                // whatever the element holds at that moment is used. The !! throws
                // NullPointerException before loadAd when MainAdManager returns no adapter for
                // that CAS id.
                val ref = target as Ref.ObjectRef<*>
                val payload1 = payload as AdHolder
                // The adapter is looked up from the CAS id of the request of the callback held in
                // ref. That same callback is then passed to loadAd.
                val adapter = MainAdManager.getAdapter((ref.element as ContentCallback).request.casId)!!
                payload1.loadAd(ref.element as ContentCallback, adapter)
            }
            22 -> {
                // Kind 22 reports the error against the callback's own request. A Throwable from
                // onError is logged rather than propagated.
                val target1 = target as ContentCallback
                val payload1 = payload as AdError2
                try {
                    target1.onError(target1.request, payload1)
                } catch (error: Throwable) {
                    SdkLog.log(target1, "On Ad Failed " + Log.getStackTraceString(error), 6)
                }
            }
            23 -> {
                // Kind 23 passes impression info to the controller and logs any Throwable it
                // raises.
                val target1 = target as com.velvovik.internal.content.ContentController
                val payload1 = payload as AdContentInfo
                try {
                    target1.onImpression(payload1)
                } catch (error: Throwable) {
                    SdkLog.log(target1, "On Ad Impression " + Log.getStackTraceString(error), 6)
                }

            }
            // Kind 26 records the ad in the shown-ads collection.
            26 -> (target as com.velvovik.internal.services.ShownAds).add(payload as MediationAd)
            27 -> {
                // Kind 27 decodes the content behind the Uri into a Bitmap and always ends by
                // calling onBitmap, with null on any failure.
                val provider = target as com.velvovik.internal.services.ImageLoad
                val uri = payload as Uri
                var bitmap: Bitmap? = null
                try {
                    val contentResolver = AdServices.context.applicationContext.contentResolver
                    // From API 28 ImageDecoder is used. Older versions use BitmapFactory on a
                    // stream that use closes even when decoding throws. A null stream, or data
                    // BitmapFactory cannot decode, leaves bitmap null.
                    if (Build.VERSION.SDK_INT >= 28) {
                        val source = ImageDecoder.createSource(contentResolver, uri)
                        bitmap = ImageDecoder.decodeBitmap(source)
                    } else {
                        val source: InputStream? = contentResolver.openInputStream(uri)
                        if (source != null) {
                            bitmap = source.use { BitmapFactory.decodeStream(it) }
                        }
                    }
                } catch (error: Throwable) {
                    // A decode failure is logged and bitmap stays null, so onBitmap is still called,
                    // with null.
                    SdkLog.log(provider, "Failed load file " + Log.getStackTraceString(error), 6)
                }
                provider.onBitmap(bitmap)
            }
            28 -> {
                // Kind 28 shows a loaded bitmap only if the ImageView still carries this provider
                // as its loader tag. The identity check keeps a view that was rebound to another
                // load from being overwritten.
                val provider = target as com.velvovik.internal.services.ImageLoad
                // A null bitmap does nothing, and the view keeps its current image and tag.
                val bitmap: Bitmap? = payload as Bitmap?
                if (bitmap != null) {
                    val weakRef = provider.imageViewRef
                    if (weakRef != null) {
                        val imageView = weakRef.get() as ImageView?
                        if (imageView != null) {
                            if (imageView.getTag(com.velvovik.sdk.android.ViewIds.cas_image_loader_call_tag) === provider) {
                                imageView.setImageBitmap(bitmap)
                                // Clearing the tag means a later result for the same provider no
                                // longer matches and is not applied.
                                imageView.setTag(com.velvovik.sdk.android.ViewIds.cas_image_loader_call_tag, null)
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 28 lands here and passes the banner and task to a static
                // method on InMobiBanner.
                val banner = target as InMobiBanner
                val task = payload as BannerTask
                InMobiBanner.a(banner, task)
            }
        }
    }

}
