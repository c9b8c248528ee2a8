/*
 * Runs deferred SDK work as a Runnable that carries a payload and an integer task code, casting
 * the payload to the type that code expects. Code 0 starts the consent flow: it decides whether a
 * consent platform is needed, picks one, fills it from the flow event and posts it to the main
 * thread, storing the results on the shared ConsentFlow. Other codes handle banner tasks, native
 * ad selection, clicks, loads, signal collection, preloaded content, passing the main adapter's
 * init result to pending listeners, and SDK initialization. A payload of the wrong type for its
 * code throws ClassCastException from run.
 */
package com.velvovik.internal.consent

import admanager.InterstitialManager
import android.app.Activity
import android.app.Application
import android.util.Log
import app.AdManagerHolder
import app.PendingInitListener
import com.bumptech.glide.ModelHelpers
import com.velvovik.internal.content.CASError
import com.velvovik.internal.content.ContentPreloader
import com.velvovik.internal.content.banner.CASBannerAdapter
import com.velvovik.internal.content.nativead.NativeAdBinder
import com.velvovik.internal.content.nativead.NativeAdRequest
import com.velvovik.internal.content.screen.ScreenAdContent
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.AdServices
import com.velvovik.sdk.base.BaseScheduler
import com.velvovik.sdk.nativead.CASNativeView
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.A0
import com.inmobi.media.F4
import com.inmobi.media.O8
import com.inmobi.media.S5
import com.inmobi.media.W1
import com.inmobi.media.Xn
import com.inmobi.media.gi
import com.inmobi.media.li_2
import com.inmobi.media.ro
import com.inmobi.media.z2_2
import com.ironsource.Ie
import com.ironsource.L9
import com.ironsource.Mf
import com.ironsource.Q8
import com.ironsource.Yb
import com.ironsource.ge
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.oe
import com.ironsource.pe_2
import com.ironsource.sdk.controller.v_2
import com.mbridge.msdk.config.component.common.network.connect.socket.c_2
import com.unity3d.ironsourceads.InitListener
import flow.ConsentReferenceFlowEvent
import interstitial.InterstitialController
import logging.log

/**
 * Runs one of several tasks on the [payload], selected by [taskType].
 */
class ConsentTaskRunner(@JvmField val payload: Any?, @JvmField val taskType: Int) : Runnable {

    // Starts the consent flow
    constructor(flow: ConsentReferenceFlowEvent) : this(flow, 0)

    override fun run() {
        val data = payload
        when (taskType) {

            //<editor-fold desc="Consent flow">
            0 -> {
                val consentFlow = AdServices.consentFlow
                val referenceFlow = data as ConsentReferenceFlowEvent
                // Cleared before any branch runs, so every outcome below leaves no pending flow.
                consentFlow.currentFlow = null
                if (consentFlow.platform != null) {
                    // A platform already exists, so the second flow is refused with 13, the
                    // "another dialog already shown" status, and the current platform is left
                    // alone.
                    consentFlow.reportStatus(13, referenceFlow.references)
                } else {
                    val cPlatform = consentFlow.consentPlatform
                    if (cPlatform == 0) {
                        // No platform is configured, so the flow ends without UI. The status is 5
                        // (unavailable) when the user is in a GDPR region and 4 (not required)
                        // otherwise, and it is kept in consentStatus for later checks.
                        consentFlow.initPlatform(5, null)
                        val refs = referenceFlow.references
                        val status = if (AdServices.regulationFlags.isPartOfGDPR()) 5 else 4
                        consentFlow.consentStatus = status
                        consentFlow.reportStatus(status, refs)
                    } else {
                        val context = AdServices.contextService.application as Application?
                        if (context == null) {
                            // Without an Application the platform cannot be built, so the flow
                            // fails with 12.
                            consentFlow.initPlatform(12, null)
                            consentFlow.reportStatus(12, referenceFlow.references)
                        } else {
                            // Only value 2 tries the Google platform, and only when its
                            // UserMessagingPlatform class is on the classpath. A missing class or
                            // an exception while creating it falls through to SimpleGdprPlatform,
                            // which is also used for every other nonzero value.
                            val platform: ConsentPlatform = run createPlatform@{
                                if (cPlatform == 2) {
                                    if (ModelHelpers.classOrNull("com.google.android.ump.UserMessagingPlatform") != null) {
                                        consentFlow.log("Create Google User Messaging platform", Log.DEBUG)
                                        try {
                                            return@createPlatform ConsentComponents.createGooglePlatform(context)
                                        } catch (tp: Exception) {
                                            consentFlow.log("Failed " + Log.getStackTraceString(tp), Log.WARN)
                                        }
                                    }
                                    consentFlow.log("Google User Messaging platform not included in build", Log.DEBUG)
                                }
                                consentFlow.log("Create Simple GDPR platform", Log.DEBUG)
                                SimpleGdprPlatform()
                            }
                            platform.activityRef = null
                            platform.references = referenceFlow.references
                            platform.geography = referenceFlow.geography
                            platform.isDebug = referenceFlow.isDebug
                            // The platform starts with status 3 and is registered on ConsentFlow
                            // before it runs, so a flow arriving in the meantime sees it and is
                            // refused with 13.
                            platform.status = 3
                            consentFlow.platform = platform
                            consentFlow.isPlatformReady = true
                            // Posted to the main thread, where any dialog the platform shows has
                            // to be created.
                            BaseScheduler.runOnMain(platform)
                        }
                    }
                }
            }
            //</editor-fold>

            //<editor-fold desc="Banners">
            1 -> CASBannerAdapter.runScheduledTask(data as CASBannerAdapter)
            //</editor-fold>

            //<editor-fold desc="Native Ad">
            2 -> {
                val nView = data as CASNativeView
                nView.isSelected = true
            }

            3 -> {
                val ntvBinder = data as NativeAdBinder
                try {
                    // Errors from the click listener are logged and swallowed, so they do not
                    // escape the scheduler thread.
                    ntvBinder.listener.handleClick(ntvBinder.ad)
                } catch (t: Throwable) {
                    ntvBinder.log("On Ad Clicked " + Log.getStackTraceString(t), Log.ERROR)
                }
            }

            4 -> {
                val request = data as NativeAdRequest
                try {
                    request.performLoad()
                } catch (t: Throwable) {
                    // Any throwable during the load is wrapped in a CASError and reported through
                    // the request's own error path instead of propagating.
                    request.onLoadError(CASError("Load source ad failed", t))
                }
            }

            5 -> {
                val requests = data as ArrayList<*>
                // Each element must be a NativeAdRequest. Any other type throws ClassCastException
                // partway through, after earlier elements have already collected their signals.
                requests.forEach { (it as NativeAdRequest).collectSignals() }
            }

            6 -> {
                val preloader = data as ContentPreloader
                // Hands the preloader the result stored on its own request.
                preloader.handleResult(preloader.request.result)
            }
            //</editor-fold>

            7 -> {
                val adapter = data as MainAdAdapter
                val listeners = adapter.initListeners
                if (listeners != null) {
                    val error = adapter.initError
                    val flags = AdServices.regulationFlags
                    if (flags.consentFlowMode != 1 && AdServices.consentFlow.consentStatus <= 3
                        && flags.region != "ccpa"
                    ) {
                        flags.isPartOfGDPR()
                    }
                    // Each pending listener is handled on its own, so a throwable from one is
                    // logged and the loop moves on to the next.
                    for (item in listeners) {
                        val entry = item as PendingInitListener
                        try {
                            val holder = entry.holder
                            val activity = entry.activity
                            if (error == null) {
                                Log.d("CAS AD", "Ad manager initialized")
                                // On success the listener gets a new InterstitialController bound
                                // to its activity, stored on its holder.
                                AdManagerHolder.markInitialized()
                                val controller = InterstitialController(activity)
                                holder.controller = controller
                                controller.activity = activity
                                // With autoLoad set, an interstitial load starts right away unless
                                // the content already holds a ready ad.
                                if (holder.autoLoad) {
                                    val manager = controller.adManager as InterstitialManager
                                    if (!(manager.content as ScreenAdContent).isAdReady()) {
                                        val screenActivity = controller.activity as Activity
                                        (manager.content as ScreenAdContent).loadAd(0, screenActivity)
                                    }
                                }
                                // Skips the failure log that follows, which only runs when
                                // initError is set.
                                continue
                            }
                            Log.d("CAS AD", "Ad manager initialization failed: $error")
                        } catch (t: Throwable) {
                            adapter.log("Init listener " + Log.getStackTraceString(t), Log.ERROR)
                        }
                    }
                    // Listeners are dropped only after a successful init. After a failure they
                    // stay on the adapter for a later run of this task.
                    if (error == null) {
                        adapter.initListeners = null
                    }
                }
            }

            8 -> {
                val application = data as Application
                // Initializes the shared ad services with the application passed as the payload.
                AdServices.initialize(application)
            }

            //<editor-fold desc="InMobi Mediation">
            9 -> InMobiAudio.a(data as InMobiAudio)
            // Like code 9 above, codes 10 through 28 and any unmatched code only cast the payload
            // to the type the named static routine takes and hand it over.
            10 -> A0.a(data as A0)
            11 -> F4.a(data as F4)
            12 -> O8.a(data as S5)
            13 -> W1.a(data as W1)
            14 -> Xn.c(data as Xn)
            15 -> gi.a(data as gi)
            16 -> li_2.a(data as li_2)
            17 -> ro.a(data as ro)
            18 -> z2_2.a(data as z2_2)
            //</editor-fold>

            //<editor-fold desc="IronSource Mediation">
            19 -> L9.b(data as InitListener)
            20 -> Mf.f(data as Mf)
            21 -> Mf.h(data as Q8)
            22 -> Mf.b.b(data as Mf.b)
            23 -> Yb.P(data as Yb)
            24 -> oe.d(data as oe)
            25 -> pe_2.g(data as Ie)
            26 -> pe_2.i(data as IronSourceError)
            27 -> pe_2.h(data as ge)
            28 -> v_2.d(data as v_2)
            //</editor-fold>

            else -> c_2.a(data as c_2)
        }
    }
}
