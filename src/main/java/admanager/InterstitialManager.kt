package admanager

import com.velvovik.internal.content.screen.ScreenAdContent
import com.velvovik.internal.content.screen.e_2

/**
 * Holds the interstitial's ad content.
 */
open class InterstitialManager(@JvmField val screen: e_2) {

    val content: ScreenAdContent
        get() = screen
}
