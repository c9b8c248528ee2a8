package sizing

import com.velvovik.sdk.AdSize

/**
 * Makes ad sizes.
 */
object AdSizes {

    /** A fixed size of [width] x [height] dp. */
    @JvmStatic
    fun of(width: Int, height: Int): AdSize = AdSize(width, height, 0)
}
