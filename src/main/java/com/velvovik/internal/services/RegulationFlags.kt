package com.velvovik.internal.services

/**
 * Which privacy rules apply to the user, taken from the user's country.
 */
class RegulationFlags {

    /** 1 turns the consent dialog off. */
    @JvmField
    var consentFlowMode = 0

    /** "gdpr", "ccpa", "other", or null while the country is unknown. */
    val region: String?
        get() {
            val country = AdServices.region.countryCode ?: return null
            return when {
                country in GDPR_COUNTRIES -> "gdpr"
                country == "US" -> "ccpa"
                else -> "other"
            }
        }

    /** The stored GDPR answer: 0 while the user has not chosen, 1 accepted, 2 declined. */
    val gdpr: Int
        get() = AdServices.privacy.gdprStatus

    fun isPartOfGDPR(): Boolean = AdServices.region.countryCode in GDPR_COUNTRIES

    companion object {
        /** The EEA, the United Kingdom and Switzerland. */
        private val GDPR_COUNTRIES = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS",
            "LI", "NO", "GB", "CH"
        )
    }
}
