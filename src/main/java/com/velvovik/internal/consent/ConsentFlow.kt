/*
 * Holds the SDK's consent state and reports consent outcomes. The platform choice comes from the
 * remote config's consent settings. The active platform and its ready flag are reset before each
 * MultiTaskRunnable is scheduled. A status code becomes a debug log line and, when a listener is
 * given, a CallbackRunnable posted to the main thread. ConsentTaskRunner reads consentPlatform and
 * platform to decide what to start, and writes consentStatus, platform and isPlatformReady back.
 */
package com.velvovik.internal.consent

import app.ads.CallbackRunnable
import android.util.Log
import com.applovin.mediation.nativeAds.adPlacer.MultiTaskRunnable
import com.velvovik.internal.main.ConfigUpdateListener
import com.velvovik.internal.main.RemoteConfig
import com.velvovik.mediation.MediationLogger
import com.velvovik.sdk.base.BaseScheduler
import flow.ConsentReferenceFlowEvent
import listener.ConsentFlowListener
import logging.log
import provider.ServiceProvider

class ConsentFlow : MediationLogger, ConfigUpdateListener {

    @JvmField
    var currentFlow: ConsentReferenceFlowEvent? = null
    @JvmField
    var consentPlatform = 0
    @JvmField
    var consentStatus = 0
    @JvmField
    var platform: ConsentPlatform? = null
    @JvmField
    var isPlatformReady = false

    override fun readConsentConfig(services: ServiceProvider) {
        val config = (services.config as RemoteConfig).consentSettings
        if (config != null) {
            // Keeps the current value when the key is absent, and leaves it unchanged when the
            // settings object itself is null.
            consentPlatform = config.optInt("consentPlatform", consentPlatform)
        }
    }

    override fun getLogTag(): String {
        return "Consent Flow"
    }

    fun initPlatform(status: Int, references: ConsentFlowListener?) {
        // Clears the active platform before scheduling a MultiTaskRunnable with the status.
        platform = null
        isPlatformReady = false
        BaseScheduler.schedule(MultiTaskRunnable(status, this, references))
    }

    fun reportStatus(status: Int, references: ConsentFlowListener?) {
        val label: String
        when (status) {
            3 -> {
                label = "obtained"
            }
            4 -> {
                label = "not required"
            }
            5 -> {
                label = "unavailable"
            }
            11 -> {
                label = "no internet connection"
            }
            12 -> {
                label = "failed without UI Context"
            }
            13 -> {
                label = "failed due to another dialog already shown"
            }
            else -> {
                // Covers every other code, for example 10, which the simple dialog reports when
                // showing fails.
                label = "failed internal"
            }
        }
        log("Status: $label", Log.DEBUG)
        if (references == null) return
        BaseScheduler.runOnMain(CallbackRunnable(status, this, references))
    }
}
