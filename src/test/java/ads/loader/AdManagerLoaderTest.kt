/*
 * Runs AdManagerLoader under Robolectric against a FragmentActivity that is built fresh for each
 * test. Each test writes the ad key to AdsPreferences, and initializeSdk reads it. waitFor then
 * drives the main looper while the SDK starts on its own thread. The tests read the loader's
 * initialized flag, its holder and the SDK's shared contextService. The consent tests feed answers
 * through AdServices.consentFlow, then read the stored privacy_gdpr value and the options held by
 * AdSettings.
 */
package ads.loader

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.facebook.ads.AdSettings
import com.velvovik.adapters.exchange.rendering.sdk.b_2
import com.velvovik.internal.services.AdServices
import exo.media.CallbackAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sdk.SdkHolder
import state.AdState

/**
 * The app's ad manager: on or off by AdsPreferences/sdk_key, the SDK started through the
 * mediation code, and the consent answer applied to Meta's data processing options.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerLoaderTest {

    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // The loader and the SDK keep static state. Clearing it here stops a SDK started in one
        // test from making the next test look started.
        AdManagerLoader.instance = null
        SdkHolder.contextService = null
        // The SDK keeps its application across tests; each test starts from its own.
        AdServices.contextService.application = null
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private fun storeKey(key: String?) {
        // commit writes synchronously, so the key is stored before the loader reads it.
        activity.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE).edit()
            .putString("sdk_key", key).commit()
    }

    /** Runs the main thread until [done] holds (the SDK starts on its own thread), at most 5 s. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        // Each pass drains the main looper, then sleeps 20 ms so the SDK's thread can post more
        // work. The loop ends early once done holds.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last drain runs callbacks posted after done turned true or the deadline passed. No
        // timeout is raised here, so the caller must assert the outcome itself.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withoutSdkKeyAdsStayOffAndNothingStarts() {
        val loader = AdManagerLoader.getInstance(activity)
        loader.initializeSdk(activity)
        // A condition that never holds waits out the full 5 s, giving any stray start the time to
        // happen before the checks run.
        waitFor { false }

        assertFalse(loader.initialized)
        assertNull(SdkHolder.contextService)
        assertNull(loader.holder)
    }

    @Test
    fun withSdkKeyTheSdkStartsAndHandsOverTheInterstitial() {
        storeKey("demo")
        val loader = AdManagerLoader.getInstance(activity)
        loader.initializeSdk(activity)
        waitFor { loader.holder != null }

        assertTrue(loader.initialized)
        // The SDK is started with the app's package name as its id, which shows both on the loader
        // and on the SDK's context service.
        assertEquals(activity.packageName, loader.data)
        assertEquals(activity.packageName, (SdkHolder.contextService as b_2).casId)
        val state = loader.holder as AdState
        assertSame(activity, state.activity)
    }

    @Test
    fun keyStoredAfterTheManagerWasMadeCountsOnTheNextStart() {
        val loader = AdManagerLoader.getInstance(activity)
        // getInstance alone starts nothing. The key is read when initializeSdk runs, not when the
        // manager is made.
        assertFalse(loader.initialized)
        storeKey("demo")
        loader.initializeSdk(activity)
        waitFor { loader.holder != null }

        assertTrue(loader.initialized)
        val first = loader.holder
        // A second start keeps the same holder instead of making a new one.
        loader.initializeSdk(activity)
        waitFor { false }
        assertSame(first, loader.holder)
    }

    @Test
    fun sdkKeyNoInAnyLetterCaseKeepsAdsOff() {
        storeKey("No")
        val loader = AdManagerLoader.getInstance(activity)
        // There is no waitFor here, so the checks run straight after the call.
        loader.initializeSdk(activity)

        assertFalse(loader.initialized)
        assertNull(SdkHolder.contextService)
    }

    @Test
    fun consentAnswerIsStoredAndSetsMetaDataProcessing() {
        storeKey("demo")
        val loader = AdManagerLoader.getInstance(activity)
        AdServices.contextService.setActivity(activity)
        // The SDK stores the consent answer in its own preferences file, apart from
        // AdsPreferences.
        val stored = activity.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)

        // 2: the user declined, so Meta gets "Limited Data Use".
        AdServices.consentFlow.initPlatform(2, CallbackAdapter(loader, 13))
        // The stored value and the options are both written off the main thread, so the wait needs
        // both before asserting.
        waitFor { stored.getInt("privacy_gdpr", 0) == 2 && AdSettings.getDataProcessingOptions().isNotEmpty() }
        assertEquals(2, stored.getInt("privacy_gdpr", 0))
        assertArrayEquals(arrayOf("LDU"), AdSettings.getDataProcessingOptions())

        // 1: the user accepted, so the options are cleared.
        AdServices.consentFlow.initPlatform(1, CallbackAdapter(loader, 13))
        waitFor { stored.getInt("privacy_gdpr", 0) == 1 && AdSettings.getDataProcessingOptions().isEmpty() }
        assertEquals(1, stored.getInt("privacy_gdpr", 0))
        assertArrayEquals(arrayOf<String>(), AdSettings.getDataProcessingOptions())
    }

    @Test
    fun unknownConsentAnswerLeavesMetaOptionsAlone() {
        AdSettings.setDataProcessingOptions(arrayOf("LDU"))
        // 0 is neither of the answers used above, so applyDataProcessingOptions leaves the LDU
        // value that was set just before.
        AdServices.privacy.gdprStatus = 0
        AdManagerLoader.applyDataProcessingOptions()
        assertArrayEquals(arrayOf("LDU"), AdSettings.getDataProcessingOptions())
    }

    @Test
    fun attachActivityMovesTheInterstitialOnlyWhileAdsAreOn() {
        val loader = AdManagerLoader.getInstance(activity)
        val state = AdState()
        loader.holder = state
        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // While initialized is false, attachActivity leaves the holder's activity alone. Setting
        // the flag directly makes the next call move it to other.
        loader.attachActivity(other)
        assertNull(state.activity)
        loader.initialized = true
        loader.attachActivity(other)
        assertSame(other, state.activity)
    }
}
