package com.velvovik.adapters.ironsource.core

import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdAdapter

/**
 * The IronSource custom adapter; the translator turns CAS events into IronSource ones.
 */
class IronSourceCustomAdapter : BaseAdAdapter() {

    @JvmField
    var translator: IronSourceLoad? = null

    fun setTranslator(translator: IronSourceLoad) {
        this.translator = translator
    }
}
