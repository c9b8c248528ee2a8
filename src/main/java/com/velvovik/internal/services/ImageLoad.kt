package com.velvovik.internal.services

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * One image load for an image view ([imageViewRef]); [onBitmap] receives the decoded bitmap, or null.
 */
open class ImageLoad(@JvmField val imageViewRef: WeakReference<*>?) {

    @JvmField
    var bitmap: Bitmap? = null

    open fun onBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }
}
