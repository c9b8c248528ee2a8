package styling

import android.content.res.ColorStateList
import android.content.res.TypedArray

/**
 * Styled attribute values read from a theme.
 */
class StyledAttributes(@JvmField val array: TypedArray) {
    fun getColorStateList(index: Int): ColorStateList? = array.getColorStateList(index)
}
