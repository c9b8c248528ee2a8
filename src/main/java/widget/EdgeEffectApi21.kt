package widget

import android.widget.EdgeEffect

/**
 * EdgeEffect pull before API 31, where a pull reports no distance.
 */
object EdgeEffectApi21 {
    @JvmStatic
    fun onPull(effect: EdgeEffect, deltaDistance: Float, displacement: Float) {
        effect.onPull(deltaDistance, displacement)
    }
}
