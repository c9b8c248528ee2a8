package com.velvovik.adapters.exchange.rendering.sdk

import android.app.Activity
import android.content.ActivityNotFoundException

/**
 * A listener's context service that knows the activity an ad is shown in.
 */
interface ActivityContextService {

    /** The current activity, or null when the app has none in front. */
    fun activity(): Activity?

    /** The current activity; throws ActivityNotFoundException when there is none. */
    fun getActivity(): Activity {
        return activity() ?: throw ActivityNotFoundException("Required context (Activity) not found")
    }
}
