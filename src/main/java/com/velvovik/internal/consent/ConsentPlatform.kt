package com.velvovik.internal.consent

import android.app.Activity
import com.velvovik.internal.services.AdServices
import listener.ConsentFlowListener
import java.lang.ref.WeakReference

/**
 * A consent UI: shown on the main thread when posted, it ends with one status through
 * [complete], which stores and reports it through the consent flow.
 */
abstract class ConsentPlatform : Runnable {

    @JvmField
    var activityRef: WeakReference<Activity>? = null

    @JvmField
    var references: ConsentFlowListener? = null

    @JvmField
    var geography = 0

    @JvmField
    var isDebug = false

    /** The status reported when the platform completes without an answer of the user. */
    @JvmField
    var status = 0

    @JvmField
    var isStarted = false

    /** The activity to show in: the one handed to the platform, else the app's current one. */
    val contextOrNull: Activity?
        get() {
            val activity = activityRef?.get() ?: AdServices.contextService.activity()
            return if (activity == null || activity.isFinishing) null else activity
        }

    override fun run() {
        show()
    }

    open fun show() {
        isStarted = true
        displayDialog()
    }

    abstract fun displayDialog()

    /** Ends the platform with [consentStatus]: stored and reported by the consent flow. */
    open fun complete(consentStatus: Int) {
        AdServices.consentFlow.initPlatform(consentStatus, references)
    }
}
