/*
 * Keeps a fullscreen ad's content and gives it out through content, typed as the broader screen
 * content.
 */
package admanager

import com.velvovik.internal.content.screen.ScreenAdContent
import com.velvovik.internal.content.screen.FullscreenAdContent

/**
 * Holds the interstitial's ad content.
 */
open class InterstitialManager(@JvmField val screen: FullscreenAdContent) {

    /**
     * Has no backing field: each read returns screen, the same object passed to the constructor.
     */
    val content: ScreenAdContent
        get() = screen
}
