package com.velvovik.internal.services

import android.content.Context
import android.telephony.TelephonyManager
import com.velvovik.internal.JsonWriter
import java.util.Locale
import java.util.MissingResourceException
import java.util.TimeZone

/**
 * The user's country: the SIM or network country, else the locale's.
 */
class Region {

    /** ISO 3166 alpha-2 in upper case, or null when unknown. */
    @Volatile
    @JvmField
    var countryCode: String? = null

    fun load(context: Context) {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val code = telephony?.simCountryIso?.takeIf { it.length == 2 }
            ?: telephony?.networkCountryIso?.takeIf { it.length == 2 }
            ?: Locale.getDefault().country.takeIf { it.length == 2 }
        countryCode = code?.uppercase(Locale.US)
    }

    /** Writes the OpenRTB geo fields: country (alpha-3) and the UTC offset in minutes. */
    fun writeGeo(json: JsonWriter) {
        val country = countryCode
        if (country != null) {
            val alpha3 = try {
                Locale("", country).isO3Country
            } catch (e: MissingResourceException) {
                null
            }
            if (!alpha3.isNullOrEmpty()) {
                json.writeKey("country")
                json.writeString(alpha3)
            }
        }
        json.writeKey("utcoffset")
        json.writeInt(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000)
    }
}
