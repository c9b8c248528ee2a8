/*
 * Implements many unrelated callback and factory interfaces in one adapter, and forwards each call
 * to a wrapped object held in instance. Each callback casts instance to the type it needs: a
 * latch, a player activity, a manifest source, an action-bar delegate, a WebView provider factory,
 * a file descriptor and others. Any one adapter therefore serves only the roles that fit the
 * object it was built around. flags records which constructor case produced instance, and collect
 * reads it to pick the flow type. The largest paths lay out the action-mode bar and status guard
 * from window insets, and handle manifest loads: validating a new manifest, dropping expired
 * periods and resolving the server clock offset before processing.
 */
package app.bridge

import android.content.res.AssetManager
import android.graphics.Rect
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.datastore.preferences.protobuf.DashManifestStaleException
import androidx.media3.common.C
import androidx.profileinstaller.ProfileInstallReceiver

import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.velvovik.adapters.exchange.RenderingLog
import com.velvovik.adapters.exchange.rendering.mraid.methods.MraidResizeTask
import com.velvovik.adapters.exchange.rendering.mraid.methods.j
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.daltenex.cricket.update.live.tv.TvPlayerActivity

import forwarding.ForwardingCollector

import playback.Delays

import delegate.ActivityDelegate
import delegate.ToolbarBar

import ads.AdPlaybackListener

import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.flow.SharedFlow as HotFlow
import kotlinx.coroutines.flow.FlowCollector as ValueCollector
import kotlinx.coroutines.flow.Flow as ValueFlow

import menu.MenuBuilder as ActionMenu
import menu.MenuCallback

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

import widget.FitWindowsApi29
import widget.FitWindowsReflection
import widget.WidgetCallback

import viewcompat.InsetsListener
import viewcompat.RootInsetsLookup
import viewcompat.WindowInsetsWrapper as SystemInsets
import viewcompat.ViewControllerApi30
import viewcompat.ViewInsets

import parsing.ManifestParseException

import upstream.Loadable
import upstream.Loader
import upstream.LoaderCallback
import upstream.ParsingLoadable
import loader.UnexpectedLoaderException

import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory
import com.bumptech.glide.load.model.AssetUriLoader as AssetPathLoader
import com.bumptech.glide.load.model.ModelLoader as DataLoader
import com.bumptech.glide.load.model.ModelLoaderFactory as LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil as BoundaryReflection
import okhttp3.ConnectionPool
import android.net.Uri
import androidx.core.content.ContextCompat as ColorCompat
import controllers.LegacyViewController
import adapter.ManifestSource as DashSource
import dash.Iso8601Parser
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException
import androidx.media3.datasource.DataSourceException
import stream.StreamManifest as Manifest
import parsers.IndexedParser
import profile.InstallDiagnostics
import androidx.appcompat.R.color as ColorIds
import loaderror.LoadErrorAction as RetryAction
import rewards.RewardedAdHolder
import source.LoadEventInfo
import util.Logger
import util.TimeUtil

/**
 * Every role reads instance through its own unchecked cast. Calling a method on an adapter that
 * wraps a different type throws ClassCastException, so each adapter must be registered only for
 * the callbacks that match its instance.
 */
class DelegatingAdapter : webview.ProviderFactory, OnUserEarnedRewardListener,
    com.velvovik.adapters.exchange.rendering.mraid.handler.MraidMessageHandler, BiddingTokenCallback, ValueFlow<Any?>,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, LoaderCallback, InsetsListener, MenuCallback,
    AdPlaybackListener, org.chromium.net.c_2, WidgetCallback, InstallDiagnostics, LoaderFactory<Uri, InputStream>,
    AssetFetcherFactory<InputStream>, com.velvovik.mediation.api.AdEventListener {

    /**
     * Set by every constructor: the caller's value, the container code of the single-int
     * constructor, or 28 for the view constructor. Of the methods shown, only collect reads it.
     */
    @JvmField
    val flags: Int

    /**
     * The wrapped object every callback casts and delegates to; it is fixed at construction and
     * never replaced.
     */
    @JvmField
    val instance: Any

    /**
     * Wraps an existing object for whichever role the caller registers the adapter under; flags is
     * stored without being checked against the delegate's type.
     */
    constructor(delegate: Any, flags: Int) {
        this.flags = flags
        this.instance = delegate
    }

    /**
     * Builds its own delegate from the code. 2 gives a connection pool, 10 an empty list, and 11 a
     * latch with count 1 that any one of the three task callbacks releases. Any other value gives
     * the HashSet that snapshotSet reads.
     */
    constructor(canBeUsedAsBridge: Int) {
        flags = canBeUsedAsBridge
        instance = when (canBeUsedAsBridge) {
            2 -> ConnectionPool()
            10 -> ArrayList<Any?>()
            11 -> CountDownLatch(1)
            else -> HashSet<Any?>()
        }
    }

    /**
     * Picks a controller for the view by platform level. API 30 and above get the newer
     * controller, whose view property is also assigned after construction; lower levels get the
     * legacy controller.
     */
    constructor(view: View) {
        flags = 28
        instance = if (Build.VERSION.SDK_INT >= 30) {
            val controller = ViewControllerApi30(view)
            controller.view = view
            controller
        } else {
            LegacyViewController(view)
        }
    }

    /**
     * Locks the set while wrapping it, and returns a read-only view rather than a copy, so later
     * changes to the set show through it. Only an adapter built by the single-int constructor with
     * a code other than 2, 10 or 11 holds a HashSet here.
     */
    fun snapshotSet(): Set<Any?> = synchronized(instance as HashSet<*>) {
        Collections.unmodifiableSet(instance as HashSet<Any?>)
    }

    /**
     * Parses resize properties from the JSON text, then hands them to a resize task posted on the
     * creative's view. For example, {"width":320,"height":50} yields width 320, height 50, both
     * offsets 0 and off-screen placement allowed.
     */
    override fun handleValue(s: String) {
        val resize = instance as j
        var width = 0
        var height = 0
        var offsetX = 0
        var offsetY = 0
        var allowOffscreen: Boolean
        try {
            val json = JSONObject(s)
            // Each missing key falls back to 0, and allowOffscreen falls back to true, so partial
            // JSON still produces a resize.
            width = json.optInt("width", 0)
            height = json.optInt("height", 0)
            offsetX = json.optInt("offsetX", 0)
            offsetY = json.optInt("offsetY", 0)
            allowOffscreen = json.optBoolean("allowOffscreen", true)
        } catch (e: JSONException) {
            RenderingLog.error("Resize", "Failed to get resize values from JSON for MRAID: " + Log.getStackTraceString(e))
            // Malformed JSON does not stop the resize. Fields read before the failure keep their
            // parsed values, the rest stay 0, and off-screen placement is treated as allowed.
            allowOffscreen = true
        }
        RenderingLog.log(
            2, "Resize",
            com.ironsource.adapters.admob.a_2.n(offsetX, offsetY, "resize: x, y, width, height: ", " ", " ")
                .append(width).append(" ").append(height).toString()
        )
        // The task is created with the parsed values and queued through the view's post, so the
        // resize runs later from the view's message queue, not inside this callback.
        resize.g = (resize.e as com.velvovik.adapters.exchange.rendering.views.webview.mraid.MraidBridge).positions
        (resize.d as com.velvovik.adapters.exchange.rendering.views.webview.CreativeWebView)
            .post(MraidResizeTask(resize, width, height, offsetX, offsetY, allowOffscreen))
    }

    /**
     * Only reports the exception with a fixed prefix under the Resize tag; no resize is attempted.
     */
    override fun onHandleError(exception: Exception) {
        com.applovin.impl.adview.ErrorReports.logError(exception, StringBuilder("executeGetResizeProperties failed: "), "Resize")
    }

    /**
     * Failure, cancellation and success each count the latch down once. With the count of 1 set by
     * code 11, whichever outcome arrives first releases the waiting thread.
     */
    override fun onFailure(e: Exception) {
        (instance as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (instance as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (instance as CountDownLatch).countDown()
    }

    /**
     * Marks the ad as playing. When shouldResumePrerollAfterAd is set, the content player is also
     * stopped so it does not play under the ad; a missing player is skipped.
     */
    override fun onAdStarted() {
        (instance as TvPlayerActivity).apply {
            isImaPlaying = true
            if (shouldResumePrerollAfterAd) {
                player?.setPlayWhenReady(false)
                player?.pause()
            }
        }
    }

    /**
     * Clears the ad flag, and resumes content only when resuming is enabled and no dialog is
     * showing. Otherwise the player stays paused.
     */
    override fun onAdClosed() {
        (instance as TvPlayerActivity).apply {
            isImaPlaying = false
            if (shouldResumePrerollAfterAd && !isDialogShow) {
                player?.setPlayWhenReady(true)
                player?.play()
            }
        }
    }

    /**
     * Positions the action-mode view below the system bars, and manages a status-guard view that
     * fills the top inset. It returns the insets for v with the top inset removed when the guard
     * takes it. State such as the guard view and the reusable rects lives on the activity delegate
     * and carries over between calls.
     */
    override fun onApplyWindowInsets(v: View, insets: SystemInsets): SystemInsets {
        val topInset = insets.systemTop()
        val bar = instance as ActivityDelegate
        val context = bar.context
        var newTopInset = insets.systemTop()

        // Stays null when there is no action-mode view or its params carry no margins; then all
        // margin and guard updates are skipped, and the insets pass through unchanged.
        val lp = bar.actionModeView?.layoutParams as? ViewGroup.MarginLayoutParams

        var fitWindows = false
        var lastInsetVisible = false
        var mustInvalidate = false
        if (bar.actionModeView != null && lp != null) {
            if (bar.actionModeView.isShown) {
                // Both rects are allocated on the first pass and reused afterwards, so repeated
                // inset dispatches do not allocate.
                if (bar.insetsRect == null) {
                    bar.insetsRect = Rect()
                    bar.localInsetsRect = Rect()
                }

                val baselineInsets = bar.insetsRect
                val ribbonInsets = bar.localInsetsRect

                baselineInsets.set(insets.systemLeft(), insets.systemTop(), insets.systemRight(), insets.systemBottom())
                val group = bar.subDecor
                // Fits the window insets against the sub-decor. Afterwards baselineInsets holds
                // the insets whose top, left and right become the action-mode margins.
                if (Build.VERSION.SDK_INT >= 29) {
                    FitWindowsApi29.computeFitSystemWindows(group, baselineInsets, ribbonInsets)
                } else {
                    // Older platforms expose computeFitSystemWindows only through reflection
                    if (!FitWindowsReflection.initialized) {
                        // The flag is set before the lookup, so a failed lookup is not retried on
                        // later passes; the method then stays null and the fitting step is
                        // skipped.
                        FitWindowsReflection.initialized = true
                        try {
                            FitWindowsReflection.computeFitSystemWindowsMethod = View::class.java
                                .getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!FitWindowsReflection.computeFitSystemWindowsMethod.isAccessible) {
                                FitWindowsReflection.computeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method = FitWindowsReflection.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(group, baselineInsets, ribbonInsets)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }

                // The fitted insets become the action-mode margins; for example, a fitted top of
                // 63 gives topMargin 63.
                val top = baselineInsets.top
                val left = baselineInsets.left
                val right = baselineInsets.right

                // The root window insets set the guard's side margins, so it does not run under
                // side system bars; without root insets both margins are 0.
                val rootWindowInsets = RootInsetsLookup.rootInsets(bar.subDecor)
                val leftAutofillInset = rootWindowInsets?.systemLeft() ?: 0
                val rightAutofillInset = rootWindowInsets?.systemRight() ?: 0

                // Margins are written only when one differs, and mustInvalidate defers the single
                // layoutParams reassignment to the end of the block.
                if (lp.topMargin != top || lp.leftMargin != left || lp.rightMargin != right) {
                    mustInvalidate = true
                    lp.topMargin = top
                    lp.leftMargin = left
                    lp.rightMargin = right
                }

                // A guard is created only when there is a top inset to cover. It starts GONE,
                // sized to the top margin and pinned top-left, and is added as the last child of
                // the sub-decor.
                if (top > 0 && bar.statusGuard == null) {
                    bar.statusGuard = View(context).apply {
                        this.visibility = View.GONE
                    }
                    val statusBarParams =
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            lp.topMargin,
                            Gravity.TOP or Gravity.LEFT
                        ).apply {
                            this.leftMargin = leftAutofillInset
                            this.rightMargin = rightAutofillInset
                        }
                    bar.subDecor.addView(bar.statusGuard, -1, statusBarParams)
                } else if (bar.statusGuard != null) {
                    // An existing guard is resized even when the top margin has dropped to 0;
                    // params are reassigned only if the height or a side margin changed.
                    val statusBarParams = bar.statusGuard.layoutParams as ViewGroup.MarginLayoutParams

                    if (statusBarParams.height != lp.topMargin || statusBarParams.leftMargin != leftAutofillInset || statusBarParams.rightMargin != rightAutofillInset) {
                        statusBarParams.height = lp.topMargin
                        statusBarParams.leftMargin = leftAutofillInset
                        statusBarParams.rightMargin = rightAutofillInset
                        bar.statusGuard.layoutParams = statusBarParams
                    }
                }

                // lastInsetVisible tracks whether a guard exists, not whether it is currently
                // visible.
                val guard = bar.statusGuard
                lastInsetVisible = guard != null
                // The color is picked only while the guard is not yet visible. If bit 0x2000 of
                // the window's system UI visibility is set, the light guard color is used,
                // otherwise the default one.
                if (guard != null && guard.visibility != View.VISIBLE) {
                    val statusGuard = bar.statusGuard
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            ColorCompat.getColor(context, ColorIds.abc_decor_view_status_guard_light)
                        else
                            ColorCompat.getColor(context, ColorIds.abc_decor_view_status_guard)
                    )
                }

                // Unless the action mode overlays the content, the status guard takes the top inset.
                if (!bar.overlayActionMode && lastInsetVisible) {
                    newTopInset = 0
                }
                // While the action-mode view is shown, the guard becomes visible whenever it
                // exists.
                fitWindows = lastInsetVisible

            } else if (lp.topMargin != 0) {
                // A hidden action-mode view gives up its top margin so it does not keep the space.
                mustInvalidate = true
                lp.topMargin = 0
            }

            if (mustInvalidate) {
                bar.actionModeView.layoutParams = lp
            }
        }

        // The guard ends GONE whenever the action-mode view is missing, has no margin params, or
        // is hidden, because fitWindows then stays false.
        if (bar.statusGuard != null) {
            bar.statusGuard.visibility = if (fitWindows) View.VISIBLE else View.GONE
        }

        // The original insets object is reused when the top inset did not change. Example: system
        // top 63, guard present, no overlay gives newTopInset 0, so v receives a copy with top 0
        // and the other sides unchanged.
        return ViewInsets.applyToView(
            v,
            if ((topInset == newTopInset)) insets else insets.replaceSystemInsets(insets.systemLeft(), newTopInset, insets.systemRight(), insets.systemBottom())
        )
    }

    /**
     * With flags 9 the delegate is read as a shared flow, otherwise as a plain flow. Each value is
     * passed through a ForwardingCollector built around the caller's collector, with 0 or 1 chosen
     * by the same test.
     */
    override suspend fun collect(collector: ValueCollector<Any?>) {
        when (flags) {
            9 -> (instance as HotFlow<Any?>).collect(ForwardingCollector(collector, 0))
            else -> (instance as ValueFlow<Any?>).collect(ForwardingCollector(collector, 1))
        }
    }

    /**
     * Returns false, so the selection is reported as not handled here.
     */
    override fun onMenuItemSelected(m: ActionMenu?, it: MenuItem?): Boolean {
        return false
    }

    /**
     * The native ad listener role: a slot whose ad failed to load stays empty, so the failure is
     * only logged.
     */
    fun onAdLoadFailed(error: model.AdError2?) {
        Log.d("NativeAd", "Native ad failed to load: $error")
    }

    /**
     * Passes the reward on to the holder's listener without the item; its type and amount are not
     * forwarded.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (instance as RewardedAdHolder).listener.onUserEarnedReward()
    }

    /**
     * A null token is stored as an empty string, so the loader never receives null.
     */
    override fun onBiddingTokenCollected(bidTokens: String?) {
        (instance as com.velvovik.internal.content.nativead.BiddingNativeAdLoader)
            .setBidToken(bidTokens ?: "")
    }

    /**
     * Opens each asset path as a stream fetcher.
     */
    override fun buildFetcher(assets: AssetManager, path: String): com.bumptech.glide.load.data.DataFetcher<InputStream> {
        return com.bumptech.glide.load.data.StreamAssetPathFetcher(assets, path)
    }

    /**
     * The registry is ignored. The loader reads from the wrapped asset manager and uses this
     * adapter as its fetcher factory, so asset fetches go through buildFetcher.
     */
    override fun build(value: LoaderRegistry): DataLoader<Uri, InputStream> {
        return AssetPathLoader(instance as AssetManager, this)
    }

    /**
     * Nothing is held that needs releasing.
     */
    override fun teardown() {
    }

    /**
     * Each getter fetches the raw object from the wrapped provider factory, and converts it to the
     * boundary interface through the reflection utility before returning it.
     */
    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryReflection.castToSuppLibClass(
            ProfileStoreBoundaryInterface::class.java,
            (instance as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface {
        return BoundaryReflection.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (instance as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        ) as WebViewProviderBoundaryInterface
    }

    @Throws(IOException::class)
    override fun k(): FileChannel {
        val parcel: ParcelFileDescriptor = instance as ParcelFileDescriptor
        // A stat size of -1 rejects the descriptor. It is closed first, then
        // IllegalArgumentException is thrown rather than IOException.
        if (parcel.getStatSize() == -1L) {
            parcel.close()
            throw IllegalArgumentException("Not a file: $parcel")
        }
        // The auto-closing stream owns the descriptor, so closing the returned channel also closes
        // the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(parcel).channel
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the result code to its name, logs it, and stores the code on the wrapped receiver.
     */
    override fun onResultReceived(resultCode: Int, diagnostic: Any?) {

        // Code 9 and any unlisted code map to an empty message.
        val txt = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 are logged as errors with the diagnostic as the throwable; every other
        // code is logged at debug level.
        when (resultCode) {
            6, 7, 8 -> {
                Log.e("ProfileInstaller", txt, diagnostic as Throwable?)
            }
            else -> {
                Log.d("ProfileInstaller", txt)
            }
        }
        (instance as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryReflection.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (instance as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryReflection.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (instance as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun getWebViewFeatures(): Array<String> {
        return (instance as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Reports the completed load, then checks the new manifest against the current one. It drops
     * periods that ended before the new manifest starts, and either retries, fails, or adopts the
     * manifest and resolves the clock offset.
     */
    override fun onLoadCompleted(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val loadable = loadable as ParsingLoadable
        val dash = instance as DashSource
        val loadEventInfo = LoadEventInfo(loadDurationMs)

        // C.TIME_UNSET serves as the unset marker for both times here and in the other load
        // callbacks.
        dash.eventDispatcher.loadCompleted(
            loadEventInfo, loadable.type, -1,
            null, 0, null,
            C.TIME_UNSET, C.TIME_UNSET
        )
        // The parsed result must be a manifest with at least one period, since period 0 is read
        // next.
        val loadableManifest = loadable.result as Manifest

        val previousManifest = dash.manifest
        // With no previous manifest the count is 0, so the trimming loop below never touches the
        // null manifest.
        val oldPeriodCount = previousManifest?.periods?.size ?: 0
        val newFirstPeriodStartMs = loadableManifest.getPeriod(0).startMs

        // Counts old periods that start before the new first period. Example: old starts 0, 10000
        // and 20000 ms with a new first start of 20000 ms gives 2.
        var removedPeriodCount = 0
        while (removedPeriodCount < oldPeriodCount && dash.manifest.getPeriod(removedPeriodCount).startMs < newFirstPeriodStartMs) {
            removedPeriodCount++
        }

        if (loadableManifest.dynamic) {

            // After discarding old periods, we should never have more periods than listed in the new
            // manifest. If this condition occurs, assume that the manifest server is out of sync.
            var manifestLoadErrorThrown = true
            // After trimming, the old periods that remain must not outnumber the new manifest's
            // periods. For example, 5 old periods minus 2 removed leaves 3, which fails against a
            // new manifest of 2.
            if ((oldPeriodCount - removedPeriodCount) > loadableManifest.periods.size) {
                Logger.warn("DashMediaSource", "Loaded out of sync manifest")
            } else if (dash.expiredPublishTimeUs == C.TIME_UNSET || loadableManifest.publishTimeMs * 1000L > dash.expiredPublishTimeUs) {
                // A fresh manifest is one whose publish time, in ms times 1000 to reach µs,
                // exceeds the expired time, or any manifest when no expired time is set. Example:
                // 5000 ms becomes 5,000,000 µs. It resets the stale-retry counter.
                dash.staleReloadAttempt = 0
                manifestLoadErrorThrown = false
            } else {
                Logger.warn(
                    "DashMediaSource",
                    "Loaded stale dynamic manifest: ${loadableManifest.publishTimeMs}, ${dash.expiredPublishTimeUs}"
                )
            }

            if (manifestLoadErrorThrown) {
                // The counter is compared before it is incremented. With a minimum retry count of
                // 3, the first three rejected loads schedule a refresh, and the fourth sets the
                // stale error.
                if (dash.staleReloadAttempt++ < dash.loadErrorPolicy.minimumRetryCount(loadable.type)) {
                    dash.handler.postDelayed(
                        dash.refreshManifestRunnable,
                        Delays.cappedDelay(dash.staleReloadAttempt, 1, 1000, 5000)
                    )
                    return
                }

                // The error is stored rather than thrown, and the rejected manifest is not
                // adopted.
                dash.fatalError = DashManifestStaleException()
                return
            }
        }
        // Adopts the manifest and records the load timing. The start time is derived as end minus
        // duration, for example 5000 − 300 = 4700 ms.
        dash.manifest = loadableManifest
        // A pending load stays pending only when both it and the new manifest are dynamic.
        dash.manifestLoadPending = loadableManifest.dynamic and dash.manifestLoadPending
        dash.manifestLoadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        dash.manifestLoadEndTimestampMs = elapsedRealtimeMs
        // Removed periods advance the first period id, so ids of the periods that remain do not
        // change.
        dash.firstPeriodId += removedPeriodCount

        // The URI is replaced only if it is still the same object this load requested. A URI
        // swapped in during the load is kept; otherwise the manifest's own location is preferred
        // over the last opened URI.
        synchronized(dash.manifestUriLock) {
            if (loadable.dataRequest.uri === dash.manifestUri) {
                val location = dash.manifest.location
                dash.manifestUri = location ?: loadable.dataSource.lastOpenedUri
            }
        }

        val manifest = dash.manifest
        // The clock offset is resolved once, for dynamic manifests only. Every branch returns, and
        // only the direct scheme and the final fallthrough call processManifest here.
        if (manifest.dynamic && dash.elapsedRealtimeOffsetMs == C.TIME_UNSET) {
            val utcTiming = manifest.utcTiming
            if (utcTiming != null) {
                when (utcTiming.schemeIdUri) {
                    "urn:mpeg:dash:utc:direct:2014",
                    "urn:mpeg:dash:utc:direct:2012" -> {
                        try {
                            // The offset is the server time carried in the manifest minus the
                            // local elapsed time at load end.
                            dash.elapsedRealtimeOffsetMs =
                                TimeUtil.parseXsDateTime(utcTiming.value) - dash.manifestLoadEndTimestampMs
                            dash.processManifest(true)
                        } catch (e: ManifestParseException) {
                            dash.onUtcTimestampResolutionError(e)
                        }
                        return
                    }

                    "urn:mpeg:dash:utc:http-iso:2014",
                    "urn:mpeg:dash:utc:http-iso:2012" -> {
                        // Each HTTP scheme fetches the server time and parses it with its own
                        // parser.
                        dash.resolveUtcTimingHttp(utcTiming, Iso8601Parser())
                        return
                    }

                    "urn:mpeg:dash:utc:http-xsdate:2014",
                    "urn:mpeg:dash:utc:http-xsdate:2012" -> {
                        dash.resolveUtcTimingHttp(utcTiming, IndexedParser(19))
                        return
                    }

                    "urn:mpeg:dash:utc:ntp:2014",
                    "urn:mpeg:dash:utc:ntp:2012" -> {
                        // Both the NTP schemes and a missing timing element fall back to an NTP
                        // offset lookup.
                        dash.loadNtpTimeOffset()
                        return
                    }

                    else -> {
                        // An unknown scheme is reported as a resolution error instead of
                        // processing the manifest.
                        dash.onUtcTimestampResolutionError(IOException("Unsupported UTC timing scheme"))
                        return
                    }
                }
            }

            dash.loadNtpTimeOffset()
            return
        }

        // Static manifests, and dynamic ones whose offset is already known, are processed at once.
        dash.processManifest(true)
    }

    /**
     * Cancellation is handed entirely to the source, with the load duration.
     */
    override fun onLoadCanceled(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val loadable = loadable as ParsingLoadable
        val dash = instance as DashSource

        dash.onManifestLoadCanceled(loadable, loadDurationMs)
    }

    override fun onLoadStarted(loadable: Loadable?, elapsedRealtimeMs: Long, loadDurationMs: Long, bytesLoaded: Int) {
        val loadable = loadable as ParsingLoadable
        val dash = instance as DashSource

        // A zero byte count builds the event info from the data request; otherwise it is built
        // from the load duration.
        val loadEventInfo =
            if (bytesLoaded == 0) LoadEventInfo(loadable.dataRequest) else LoadEventInfo(loadDurationMs)

        dash.eventDispatcher.loadStarted(
            loadEventInfo, loadable.type, -1,
            null, 0, null,
            C.TIME_UNSET, C.TIME_UNSET, bytesLoaded
        )
    }

    /**
     * Decides whether a failed manifest load is retried, reports the error, and returns the chosen
     * action.
     */
    override fun onLoadError(
        loadable: Loadable?,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): RetryAction {
        val loadable = loadable as ParsingLoadable
        val dash = instance as DashSource
        val loadEventInfo = LoadEventInfo(loadDurationMs)

        // TIME_UNSET marks no retry; only errors outside the four excluded types, with no excluded
        // reason in their cause chain, receive a delay.
        var retryDelayMs = C.TIME_UNSET
        if (error !is ManifestParseException &&
            error !is FileNotFoundException &&
            error !is CleartextNotPermittedException &&
            error !is UnexpectedLoaderException
        ) {
            // A position-out-of-range data source error anywhere in the cause chain is not retried
            var cause: Throwable? = error
            while (cause != null && !(cause is DataSourceException && cause.reason == 2008)) {
                cause = cause.cause
            }
            if (cause == null) {
                // The delay is derived from the error count with the same capped helper used for
                // stale manifest reloads.
                retryDelayMs = Delays.cappedDelay(errorCount, 1, 1000, 5000)
            }
        }

        // Without a delay the load is treated as fatal; with one, a non-fatal retry is scheduled
        // after that delay.
        val retryAction = if (retryDelayMs == C.TIME_UNSET) {
            Loader.DONT_RETRY_FATAL
        } else {
            RetryAction(0, retryDelayMs, false)
        }

        // The last argument is true exactly when no retry follows.
        dash.eventDispatcher.loadError(loadEventInfo, loadable.type, error, !retryAction.isRetry())
        return retryAction
    }

    /**
     * When the toolbar's overflow menu is showing, the panel is reported closed and the method
     * stops there.
     */
    override fun onMenuModeChange(mi: ActionMenu) {
        val toolbarBar = instance as ToolbarBar
        val callback: Window.Callback = toolbarBar.windowCallback

        // 108 is the support action bar panel
        if (toolbarBar.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, mi)
            return
        }
        // Otherwise the panel is prepared as panel 0, and reported open only if the window
        // callback accepts the preparation.
        if (callback.onPreparePanel(0, null, mi)) {
            callback.onMenuOpened(108, mi)
        }
    }

    companion object {

        /**
         * A single adapter reference that any thread may read; volatile makes a newly assigned
         * value visible to other threads.
         */
        @Volatile
        @JvmField
        var shared: DelegatingAdapter? = null
    }
}
