package com.velvovik.sdk.nativead

import android.view.View
import android.widget.ImageView

/**
 * The asset views of a rendered native ad that a network registers: the views that take clicks
 * and the icon view.
 */
class NativeAdAssets(
    @JvmField val clickableViews: MutableList<View>,
    @JvmField val iconView: ImageView?
)
