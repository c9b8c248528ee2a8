/*
 * Holds the application the SDK takes its context from, and the last activity handed over. The
 * activity is held only weakly, so it can still be collected.
 */
package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import android.content.Context
import java.lang.ref.WeakReference

/**
 * The application the SDK runs in and the activity the app last handed over.
 */
class ContextService {

    @Volatile
    @JvmField
    var application: Application? = null

    private var activityRef: WeakReference<Activity>? = null

    val context: Context
        get() = appContext()

    fun appContext(): Context {
        return application ?: throw IllegalStateException("Ad services are not initialized")
    }

    fun activity(): Activity? = activityRef?.get()

    fun setActivity(activity: Activity?) {
        activityRef = if (activity == null) null else WeakReference(activity)
        // An activity can supply the application when initialize has not set one, and an
        // application already set is kept.
        if (activity != null && application == null) {
            application = activity.application
        }
    }
}
