package com.velvovik.adapters.ironsource.core

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter

/**
 * The IronSource custom adapter; the translator turns CAS events into IronSource ones.
 */
class c_2 : BaseAdAdapter() {

    @JvmField
    var translator: d_2? = null

    fun setTranslator(translator: d_2) {
        this.translator = translator
    }
}
