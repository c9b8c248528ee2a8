package com.velvovik.internal.services

import android.content.Context

/**
 * The user's privacy choices: the consent answers stored by the consent flow (privacy_gdpr: 0
 * unknown, 1 accepted, 2 declined; privacy_ccpa: 0 unknown, 1 opted out of the sale, 2 not), the children's flag and the tracking flag.
 */
class PrivacySettings {

    @JvmField
    var gdprStatus = 0

    @JvmField
    var ccpaStatus = 0

    /** True when the app is directed at children, null when the app has not said. */
    @JvmField
    var taggedForChildren: Boolean? = null

    /** 1 when the user refused ad tracking. */
    @JvmField
    var lmtFlag = 0

    /** The privacy regulation of the user's region: "gdpr", "ccpa", "other" or null. */
    val regulation: String?
        get() = AdServices.regulationFlags.region

    fun load(context: Context) {
        val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        gdprStatus = preferences.getInt("privacy_gdpr", 0)
        ccpaStatus = preferences.getInt("privacy_ccpa", 0)
    }

    fun coppa(): Boolean? = taggedForChildren

    /** True when GDPR applies: as the consent platform says, else by the user's region. */
    fun gdpr(): Boolean {
        return AdServices.iabPreferences.gdprApplies ?: AdServices.regulationFlags.isPartOfGDPR()
    }

    /** The US privacy string: as the consent platform stored it, else from the CCPA answer. */
    fun usPrivacy(): String? {
        AdServices.iabPreferences.uspString?.let { return it }
        return when (ccpaStatus) {
            1 -> "1YYN"
            2 -> "1YNN"
            else -> null
        }
    }

    companion object {
        const val FILE_NAME = "com.cleversolutions.ads.file"
    }
}
