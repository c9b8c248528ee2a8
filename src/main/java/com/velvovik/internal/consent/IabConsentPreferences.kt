/*
 * Caches the IAB consent strings and numbers that a consent management platform writes to
 * SharedPreferences, updating one field per change notification. It also answers whether GDPR
 * applies and whether a given purpose has consent. Values not seen yet stay null or 0. When the
 * stored data gives no answer, the lookups fall back to the shared regulation flags and privacy
 * status. The companion logs each value it reads, in debug mode only, and maps CMP ids to display
 * names.
 */
package com.velvovik.internal.consent

import android.content.SharedPreferences
import android.util.Log
import com.velvovik.internal.services.AdServices
import logging.log

class IabConsentPreferences : SharedPreferences.OnSharedPreferenceChangeListener {

    @JvmField
    var purposeConsents: String? = null
    @JvmField
    var tcString: String? = null
    @JvmField
    var uspString: String? = null
    @JvmField
    var policyVersion = 0
    @JvmField
    var cmpSdkVersion = 0
    @JvmField
    var cmpSdkId = 0
    @JvmField
    var gdprApplies: Boolean? = null
    @JvmField
    var gppString: String? = null
    @JvmField
    var gppSectionIds: IntArray? = null

    /**
     * Splits the underscore-separated section list, so "2_7" gives [2, 7]. Parts that are not
     * integers are dropped, so "2_x_7" also gives [2, 7] and an empty string gives an empty array.
     * A missing key leaves the field null.
     */
    fun readGppSectionIds(preferences: SharedPreferences) {
        val sids = preferences.getString("IABGPP_GppSID", null)
        gppSectionIds = sids?.let { sec ->
            logDebug(sec, "IABGPP_GppSID")
            sec.split('_')
                .mapNotNull { it.toIntOrNull() }
                .toIntArray()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Android passes a null key when the preferences are cleared.
        if (key == null) {
            gppString = null
            gppSectionIds = null
            tcString = null
            purposeConsents = null
            policyVersion = 0
            cmpSdkVersion = 0
            cmpSdkId = 0
            gdprApplies = null
            uspString = null
            return
        }
        // Other keys are ignored, and so are IAB keys that match none of the cases below.
        if (!key.startsWith("IAB")) return
        when (key) {
            "IABUSPrivacy_String" -> {
                uspString = sharedPreferences.getString(key, null)
                logDebug(uspString, key)
            }

            "IABTCF_TCString" -> {
                tcString = sharedPreferences.getString(key, null)
                logDebug(tcString, key)
            }

            "IABGPP_HDR_GppString" -> {
                gppString = sharedPreferences.getString(key, null)
                logDebug(gppString, key)
            }

            "IABGPP_GppSID" -> {
                readGppSectionIds(sharedPreferences)
            }

            "IABTCF_CmpSdkID" -> {
                cmpSdkId = sharedPreferences.getInt(key, 0)
                logDebug(cmpSdkId, key)
            }

            "IABTCF_PolicyVersion" -> {
                policyVersion = sharedPreferences.getInt(key, 0)
                logDebug(policyVersion, key)
            }

            "IABTCF_PurposeConsents" -> {
                purposeConsents = sharedPreferences.getString(key, null)
                logDebug(purposeConsents, key)
            }

            "IABTCF_gdprApplies" -> {
                // Stored as an int with -1 as the default when missing. A negative value gives
                // null (unknown), 1 gives true, and 0 or any other positive value gives false.
                gdprApplies = sharedPreferences.getInt(key, -1).let {
                    if (it < 0) null else it == 1
                }
                logDebug(gdprApplies, key)
            }

            "IABTCF_CmpSdkVersion" -> {
                cmpSdkVersion = sharedPreferences.getInt(key, 0)
                logDebug(cmpSdkVersion, key)
            }
        }
    }

    /** True when GDPR consent applies: as the CMP stored it, else by the user's region. */
    fun isApplicable(): Boolean {
        // A stored flag wins, even when it is false. The regional check runs only when the flag
        // was never stored or has been cleared.
        return gdprApplies ?: AdServices.regulationFlags.isPartOfGDPR()
    }

    /**
     * The consent for an IAB purpose (1 to 10) as the CMP stored it. For an id outside the stored
     * purposes, the user's answer to the SDK's consent flow; null when neither is known.
     */
    fun getConsent(id: Int): Boolean? {
        val purposes = purposeConsents
        if (purposes != null && id >= 1 && id <= purposes.length) {
            // Purpose ids are 1-based over the characters. With "1011" stored, id 2 reads '0' and
            // gives false, while id 5 is past the end and falls through to the status below.
            return purposes[id - 1] == '1'
        }
        return when (AdServices.privacy.gdprStatus) {
            1 -> true
            2 -> false
            else -> null
        }
    }

    companion object {
        @JvmStatic
        fun logDebug(obj: Any?, key: String) {
            if (AdServices.isDebugMode()) {
                AdServices.consentFlow.log("(D) $key: $obj", Log.VERBOSE)
            }
        }

        @JvmStatic
        fun getCmpName(id: Int): String {
            // Unlisted ids give a label with the number, so 42 gives "Unknown Id: 42".
            return when (id) {
                10 -> "Quantcast Choices"
                28 -> "Onetrust / Cookiepro"
                21 -> "Traffective"
                5 -> "Usercentrics"
                76 -> "Sibbo"
                7 -> "Didomi"
                123 -> "Iubenda"
                303 -> "Impala"
                3 -> "Liveramp"
                6 -> "Sourcepoint Dialogue"
                90 -> "Commanders Act"
                31 -> "Consentmanager"
                35 -> "BurdaForward GmbH"
                171 -> "Viber Media"
                306 -> "mobile.de"
                2 -> "SFBX"
                309 -> "Kleinanzeigen"
                318 -> "Seven.One Entertainment"
                397 -> "Autoscout24"
                300 -> "Google UMP"
                348 -> "Outfit7"
                else -> "Unknown Id: $id"
            }
        }
    }
}
