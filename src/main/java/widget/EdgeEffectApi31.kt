package widget

import android.widget.EdgeEffect

/**
 * EdgeEffect calls from API 31 on: the pull reports the distance it consumed.
 */
object EdgeEffectApi31 {
    @JvmStatic
    fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return try {
            effect.onPullDistance(deltaDistance, displacement)
        } catch (e: Throwable) {
            effect.onPull(deltaDistance, displacement)
            0f
        }
    }

    @JvmStatic
    fun getDistance(effect: EdgeEffect): Float {
        return try {
            effect.distance
        } catch (e: Throwable) {
            0f
        }
    }
}
