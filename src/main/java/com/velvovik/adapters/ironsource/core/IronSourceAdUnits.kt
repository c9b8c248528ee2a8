package com.velvovik.adapters.ironsource.core

/**
 * The IronSource custom adapter's instances, by ad unit id.
 */
object IronSourceAdUnits {

    @JvmField
    val units = HashMap<String, Any?>()
}
