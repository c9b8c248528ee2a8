package com.velvovik.internal.services

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * One image load for an image view ([b]); [c] receives the decoded bitmap, or null.
 */
open class ImageLoad(@JvmField val b: WeakReference<*>?) {

    @JvmField
    var bitmap: Bitmap? = null

    open fun c(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }
}
