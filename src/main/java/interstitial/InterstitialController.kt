package interstitial

import ads.loader.AdManagerLoader
import android.app.Activity
import com.velvovik.internal.content.screen.a_2
import screen.AdScreenHolder
import state.AdState

/**
 * The interstitial the SDK builds for the ad manager once it is initialized: its content loads
 * under the manager's CAS id.
 */
class InterstitialController(activity: Activity) : AdState() {

    init {
        this.activity = activity
        screenHolder = AdScreenHolder(a_2(activity, AdManagerLoader.getInstance(activity).data as String, this))
    }

    /** The holder of the ad content. */
    val adManager: Any?
        get() = screenHolder
}
