package windowutil

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Window helpers.
 */
object WindowUtils {

    /** With false, the content is laid out behind the system bars. */
    @JvmStatic
    fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
    }
}
