package com.velvovik.internal.services

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager

/**
 * The device and app data sent in bid requests. Values the device does not give stay null.
 */
class DeviceInfo {

    @JvmField
    var userAgent: String? = System.getProperty("http.agent")

    /** 3 when the user allows ad tracking; any other value limits it. */
    @JvmField
    var lmtMode = 0

    @JvmField
    var ip: String? = null

    @JvmField
    var ipv6: String? = null

    /** The advertising id, when the ads id provider gave one. */
    @JvmField
    var ifa: String? = null

    /** OpenRTB device type: 3 connected TV, 4 phone, 5 tablet. */
    @JvmField
    var deviceType = 4

    @JvmField
    var carrier = ""

    @JvmField
    var mccmnc: String? = null

    @JvmField
    var appSetId: String? = null

    @JvmField
    var appSetIdScope = 0

    /** 1 when creatives must use https. */
    @JvmField
    var secure = 1

    @JvmField
    var bcatSet: Collection<String>? = null

    @JvmField
    var badvSet: Collection<String>? = null

    @JvmField
    var bappSet: Collection<String>? = null

    @JvmField
    var fallbackId: String? = null

    @JvmField
    var storeUrl: String? = null

    @JvmField
    var appName: String? = null

    @JvmField
    var appVersion = ""

    @JvmField
    var categories: Collection<String>? = null

    fun load(context: Context) {
        val uiMode = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
        deviceType = when {
            uiMode?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> 3
            context.resources.configuration.smallestScreenWidthDp >= 600 -> 5
            else -> 4
        }
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        if (telephony != null) {
            carrier = telephony.networkOperatorName ?: ""
            val operator = telephony.networkOperator
            // "310260" is sent as "310-260".
            if (operator != null && operator.length > 3) {
                mccmnc = operator.substring(0, 3) + "-" + operator.substring(3)
            }
        }
        val packageManager = context.packageManager
        appName = context.applicationInfo.loadLabel(packageManager).toString()
        appVersion = try {
            packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
