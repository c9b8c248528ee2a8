package com.velvovik.internal.consent

import android.app.Activity
import android.app.Application
import android.app.Dialog

/**
 * Makes the optional consent parts: the Google User Messaging platform and the app's own dialog.
 * Neither is part of this build, so each reports that it is missing and the caller falls back.
 */
object ConsentComponents {

    @JvmStatic
    fun createGooglePlatform(application: Application): ConsentPlatform {
        throw UnsupportedOperationException("Google User Messaging platform not included in build")
    }

    @JvmStatic
    fun createDialog(activity: Activity): Dialog {
        throw UnsupportedOperationException("Custom consent dialog not included in build")
    }
}
