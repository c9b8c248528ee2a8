package interstitial

import ads.loader.AdManagerLoader
import android.app.Activity
import com.velvovik.internal.content.screen.InterstitialAdContent
import screen.AdScreenHolder
import state.AdState

/**
 * The interstitial the SDK builds for the ad manager once it is initialized: its content loads
 * under the manager's CAS id.
 */
class InterstitialController(activity: Activity) : AdState() {

    init {
        this.activity = activity
        screenHolder = AdScreenHolder(InterstitialAdContent(activity, AdManagerLoader.getInstance(activity).data as String, this))
    }

    /** The holder of the ad content. */
    val adManager: Any?
        get() = screenHolder
}
