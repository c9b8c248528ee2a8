/*
 * Runs one of several deferred tasks, picked by the kind code in b when run() is called, so a call
 * and its arguments can be posted as a single Runnable. Each constructor only stores a kind, an
 * int argument and two object slots. run() casts those slots back to the types its branch needs,
 * so the stored objects must match the kind or a ClassCastException follows. Kind 1 records a
 * consent-flow privacy choice in AdServices and shared preferences, kinds 4 and 5 deliver results
 * to an ActivityResultRegistry, kind 8 and the default branch fan an event out to holders not
 * released, and the rest forward their arguments to other objects.
 */
package com.applovin.mediation.nativeAds.adPlacer

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult as ResultHolder
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.util.Pair
import exo.media.CallbackAdapter
import com.applovin.impl.adview.ErrorReports
import com.bumptech.glide.ModelHelpers
import com.velvovik.internal.consent.ConsentFlow
import com.velvovik.internal.services.AdServices
import com.inmobi.media.Ki
import com.inmobi.media.a2_2
import com.inmobi.media.gi
import com.inmobi.media.la_2
import dispatch.MessageHandler
import dispatch.MessageRelay
import events.EventCollector
import handlers.EventArgs
import handlers.EventHandler
import util.ListenerEvent
import listeners.ListenerHolder
import util.ListenerEvent as ObserverEvent
import listeners.ListenerHolder as ObserverHolder
import playback.EventForwarder
import source.MediaId
import strings.StringUtils
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import yads.nf1
import yads.pk0
import yads.qf1
import yads.qk0

class MultiTaskRunnable : Runnable {
    // Selects which task run() performs
    @JvmField
    val b: Int
    /**
     * Int argument of the task: the request event for kind 1, the request code for kinds 4 and 5,
     * and a flag for kind 8 and the default branch, where -1 means no flag.
     */
    @JvmField
    val c: Int
    /**
     * Target or first object of the task, cast per kind in run(); e is the second object.
     */
    @JvmField
    val d: Any?
    @JvmField
    val e: Any?

    constructor(requestEvent: Int, flow: ConsentFlow, callback: CallbackAdapter?) {
        // Fixes the kind to 1, so this constructor only builds the consent-flow task.
        b = 1
        c = requestEvent
        d = flow
        e = callback
    }

    /**
     * Differs from the next constructor only in the order of arg and payload; both take the kind
     * last.
     */
    constructor(target: Any?, arg: Int, payload: Any?, kind: Int) {
        b = kind
        d = target
        c = arg
        e = payload
    }

    constructor(target: Any?, payload: Any?, arg: Int, kind: Int) {
        b = kind
        d = target
        e = payload
        c = arg
    }

    override fun run() {
        when (b) {
            0 -> {
                // Passes d, c and e on unchanged, so a null d or e reaches MaxAdPlacer.b as null.
                @Suppress("UNCHECKED_CAST")
                MaxAdPlacer.b(d as MaxAdPlacer?, c, e as Collection<Any?>?)
            }
            1 -> { // Stores the privacy flags chosen by the consent flow
                var requestEvent = c
                val flow = d as ConsentFlow
                val callback = e as CallbackAdapter?
                val privacy = AdServices.privacy
                // Request 1 gives gdpr 1 and ccpa 2, and request 2 the reverse. Request 3 reads
                // both from AdServices.consent, and request 4 clears both to 0. Any other value
                // changes nothing and skips the preference write.
                val handled = when (requestEvent) {
                    1 -> {
                        privacy.gdprStatus = 1
                        privacy.ccpaStatus = 2
                        true
                    }
                    2 -> {
                        privacy.gdprStatus = 2
                        privacy.ccpaStatus = 1
                        true
                    }
                    3 -> {
                        val consent = AdServices.consent
                        val gdprApplies = consent.gdprApplies?.let { if (it) "1" else "0" }
                        val gdprFlag = if (gdprApplies != null) StringUtils.charOrNull(gdprApplies) else null
                        // A flag of '1' gives 1, any other char gives 2, and no flag (gdprApplies
                        // null) gives 0.
                        privacy.gdprStatus = if (gdprFlag == null) 0 else if (gdprFlag == '1') 1 else 2
                        val usPrivacy = consent.uspString
                        var optOut: Char? = null
                        // The length check stops a short string from throwing; for "1YY-", index 2
                        // is 'Y', so privacy.ccpaStatus becomes 1.
                        if (usPrivacy != null && 2 < usPrivacy.length) {
                            optOut = usPrivacy[2]
                        }
                        // A third char other than 'Y' or 'N', a null string, or a string of length
                        // 2 or less leaves ccpa status 0.
                        privacy.ccpaStatus = if (optOut == 'Y') 1 else if (optOut == 'N') 2 else 0
                        true
                    }
                    4 -> {
                        privacy.gdprStatus = 0
                        privacy.ccpaStatus = 0
                        true
                    }
                    else -> false
                }
                // Only handled events write preferences; a null application skips the write but
                // not the report below.
                if (handled) {
                    val services = AdServices
                    val context = AdServices.contextService.application as Application?
                    if (context != null) {
                        try {
                            // Mode 0 is MODE_PRIVATE. A status of 0 removes its key rather than
                            // storing 0, so a missing key stands for an unset status when read
                            // back.
                            val sharedPreferences = context.getSharedPreferences("com.cleversolutions.ads.file", 0)
                            val editor = sharedPreferences.edit()
                            if (privacy.gdprStatus == 0) {
                                editor.remove("privacy_gdpr")
                            } else {
                                editor.putInt("privacy_gdpr", privacy.gdprStatus)
                            }
                            if (privacy.ccpaStatus == 0) {
                                editor.remove("privacy_ccpa")
                            } else {
                                editor.putInt("privacy_ccpa", privacy.ccpaStatus)
                            }
                            // apply() updates memory at once and writes to disk in the background,
                            // so a disk failure there does not reach the catch below.
                            editor.apply()
                        } catch (error: Throwable) {
                            ErrorReports.log("Edit CAS Prefs failed ", error, services, 6)
                        }
                    }
                    // Events 1 to 3 are reported on as event 3
                    if (requestEvent != 4) {
                        requestEvent = 3
                    }
                }
                // For example, request 2 stores gdpr 2 and ccpa 1 and sets consentStatus 3,
                // request 4 keeps 4, and an unhandled 9 passes through as 9 with no privacy
                // change.
                flow.consentStatus = requestEvent
                flow.isPlatformReady = false
                flow.reportStatus(requestEvent, callback)
                // Services not set up yet are set up now, reading the stored choice.
                if (!AdServices.isInitialized()) {
                    ModelHelpers.initAdServices(AdServices.contextService.application)
                }
            }
            2 -> {
                // The argument order differs from kind 3, which passes gi first and la_2 second.
                a2_2.a(d as a2_2?, e as gi?, c)
            }
            3 -> {
                la_2.a(d as gi?, e as la_2?, c)
            }
            4 -> { // Delivers an activity result to its callback or keeps it pending
                val registry = d as ActivityResultRegistry
                val requestCode = c
                // The cast throws if the held value is not Serializable; a null value passes
                // through as null.
                val result = (e as ResultHolder<*>).value as Serializable?
                // With no callback registered, the registry keeps the result for whoever
                // registers later, so it is delivered only once.
                registry.dispatchResult(requestCode, result)
            }
            5 -> {
                // Reports a failed IntentSender launch as a cancelled result whose intent uses the
                // action and extra names of the androidx StartIntentSenderForResult contract, so
                // that contract's parser can pick the exception out.
                val registry = d as ActivityResultRegistry
                val requestCode = c
                // A null exception is still put under the extra key.
                val e = e as IntentSender.SendIntentException?
                registry.dispatchResult(requestCode, Activity.RESULT_CANCELED, Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));
            }
            6 -> {
                val forwarder = d as EventForwarder
                val pair = e as Pair<*, *>
                // The pair's first element must be an Int or null and its second a MediaId or
                // null, and the owner's listener must be an EventCollector, or a cast throws.
                val flag = c
                (forwarder.owner.eventListener as EventCollector).notifyEvent(pair.first as Int?, pair.second as MediaId?, flag)
            }
            7 -> {
                val args = d as EventArgs
                val handler = e as EventHandler
                val value = c
                handler.handle(args.first, args.second, value)
            }
            8 -> { // Sends the event to every listener that is not released
                @Suppress("UNCHECKED_CAST")
                val listeners = d as CopyOnWriteArraySet<ListenerHolder>
                val flag = c
                val event = e as ListenerEvent
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during invoke do not change this loop.
                listeners.forEach { listener ->
                    if (!listener.released) {
                        // With flag -1 nothing is recorded, but the listener is still marked for
                        // flush and invoked.
                        if (flag != -1) listener.flags.add(flag)
                        listener.needsFlush = true
                        event.invoke(listener.listener)
                    }
                }
            }
            9 -> {
                val relay = d as MessageRelay
                val what = c
                // what and obj go to the relay's handler, which must be a MessageHandler.
                val obj = e
                (relay.handler as MessageHandler).onMessage(what, obj)
            }
            10 -> {
                val callback = d as Ki
                val percentViewed = c
                val postInfo = e as Bundle?
                callback.onGreatestScrollPercentageIncreased(percentViewed, postInfo)
            }
            11 -> {
                val token = d as pk0
                val session = e as qk0?
                val flags = c
                token.a(session, flags)
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = d as CopyOnWriteArraySet<Any?>?
                val event = e as nf1?
                val flags = c
                qf1.a(listeners, flags, event)
            }
            else -> { // Sends the event to every observer that is not released
                // Same loop as kind 8: ObserverHolder and ObserverEvent are aliases of
                // ListenerHolder and ListenerEvent, so any kind outside 0 to 12 handles the same
                // holder type as kind 8.
                @Suppress("UNCHECKED_CAST")
                val observers = d as CopyOnWriteArraySet<ObserverHolder>
                val flag = c
                val event = e as ObserverEvent
                for (observer in observers) {
                    if (!observer.released) {
                        if (flag != -1) {
                            observer.flags.add(flag)
                        }
                        observer.needsFlush = true
                        event.invoke(observer.listener)
                    }
                }
            }
        }
    }
}
