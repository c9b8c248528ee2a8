/*
 * Exposes Material's text appearance attribute array and its two line-height indexes as static
 * fields that Java code can read.
 */
package material

import com.google.android.material.R

/**
 * Material's text appearance attributes.
 */
object Styleables {
    @JvmField
    val MaterialTextAppearance: IntArray = R.styleable.MaterialTextAppearance

    /**
     * An index into the array above, not an attribute id.
     */
    @JvmField
    val MaterialTextAppearance_lineHeight: Int = R.styleable.MaterialTextAppearance_lineHeight

    @JvmField
    val MaterialTextAppearance_android_lineHeight: Int = R.styleable.MaterialTextAppearance_android_lineHeight
}
