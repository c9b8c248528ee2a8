package com.velvovik.internal.services

import android.app.Application
import android.content.Context
import com.velvovik.internal.consent.ConsentFlow
import com.velvovik.internal.consent.IabConsentPreferences
import com.velvovik.mediation.MediationLogger
import flow.ConsentReferenceFlowEvent
import okhttp3.OkHttpClient
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The SDK's shared services: the application context, device and privacy data for bid requests,
 * the consent state, connectivity and the HTTP client. [initialize] must run once before any ad
 * is requested.
 */
object AdServices : MediationLogger {

    @JvmStatic
    val instance: AdServices
        get() = this

    @JvmField
    val contextService = ContextService()

    @JvmField
    val device = DeviceInfo()

    @JvmField
    val privacy = PrivacySettings()

    @JvmField
    val iabPreferences = IabConsentPreferences()

    @JvmField
    val regulationFlags = RegulationFlags()

    @JvmField
    val consentFlow = ConsentFlow()

    @JvmField
    val region = Region()

    @JvmField
    val appInfo = AppInfo()

    @JvmField
    val connection = ConnectionService()

    @JvmField
    val priceFormat = DecimalFormat("0.####", DecimalFormatSymbols(Locale.US))

    @JvmField
    var fallbackUserId: String? = null

    /** The SDK's start state: 4 when it was asked to start in a second process of the app. */
    @JvmField
    var initState = 0

    /** Extra settings the app hands over at init, by key. */
    @JvmField
    val extras = HashMap<Any?, Any?>()

    @Volatile
    @JvmField
    var debugMode = false

    @Volatile
    @JvmField
    var testMode = false

    init {
        // The consent flow is presented once the SDK is initialized, unless the app's settings
        // turn it off.
        consentFlow.currentFlow = ConsentReferenceFlowEvent(null, 0, false)
    }

    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    val context: Context
        get() = contextService.appContext()

    val contextHolder: ContextService
        get() = contextService

    val deviceInfo: DeviceInfo
        get() = device

    /** The IAB values a consent platform stored. */
    val consent: IabConsentPreferences
        get() = iabPreferences

    /** Writes the device location into a bid request. */
    val geo: Region
        get() = region

    override fun getLogTag(): String = "Services"

    fun isDebugMode(): Boolean = debugMode

    fun isTestMode(): Boolean = testMode

    @Volatile
    private var initialized = false

    /** True once [initialize] has run. */
    fun isInitialized(): Boolean = initialized

    /**
     * Keeps the application, reads the device, the stored privacy choices and the IAB values, and
     * follows later changes of the IAB values.
     */
    @JvmStatic
    fun initialize(application: Application) {
        contextService.application = application
        device.load(application)
        region.load(application)
        privacy.load(application)
        // Consent platforms store the IAB values in the default preferences.
        val preferences = application.getSharedPreferences(
            application.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        for (key in preferences.all.keys) {
            iabPreferences.onSharedPreferenceChanged(preferences, key)
        }
        preferences.registerOnSharedPreferenceChangeListener(iabPreferences)
        initialized = true
    }
}
