package com.velvovik.adapters.ironsource.core

/**
 * The IronSource custom adapter's instances, by ad unit id.
 */
object IronSourceAdUnits {

    @JvmField
    val a_5 = HashMap<String, Any?>()
}
