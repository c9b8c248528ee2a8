/*
 * Exercises the consent state kept in the shared services. One part is the IAB values a consent
 * platform writes into the app's default shared preferences; the other is the SDK's own consent
 * dialog. Each test first resets the services and then fixes region FR with zeroed consent state.
 * Storing the user's choice runs off the main thread, so awaitStatus alternates main-looper idles
 * with short sleeps until the flow's status reaches the expected value.
 */
package com.velvovik.internal.consent

import android.content.Context
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.velvovik.internal.services.AdServices
import exo.media.CallbackAdapter
import flow.ConsentReferenceFlowEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The IAB values a consent platform stores, and the SDK's own consent dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    /** Runs the main thread until the flow reports [status]; storing runs in the background. */
    private fun awaitStatus(status: Int) {
        // It gives up after 3 seconds without failing; the caller's assertions report a wrong
        // status.
        val deadline = System.currentTimeMillis() + 3000
        while (AdServices.consentFlow.consentStatus != status && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One last idle runs what the final background step posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clears what earlier tests left in the shared services. */
    private fun resetServices(context: Context) {
        AdServices.iabPreferences.onSharedPreferenceChanged(
            context.getSharedPreferences("unused", Context.MODE_PRIVATE), null
        )
        // Fixed starting state: region FR, gdpr and consent status 0, no platform, consentPlatform
        // 1.
        AdServices.initialize(context.applicationContext as android.app.Application)
        AdServices.region.countryCode = "FR"
        AdServices.privacy.gdprStatus = 0
        AdServices.consentFlow.consentStatus = 0
        AdServices.consentFlow.platform = null
        AdServices.consentFlow.consentPlatform = 1
    }

    @Test
    fun iabValuesAreReadAtStartAndFollowedAfterwards() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        // Written before resetServices so the value is read during initialization.
        preferences.edit().putString("IABTCF_PurposeConsents", "1011").commit()
        resetServices(app)
        assertEquals("1011", AdServices.iabPreferences.purposeConsents)

        // Written after initialization with no further initialize call, so these asserts show
        // iabPreferences following preference changes.
        preferences.edit()
            .putInt("IABTCF_gdprApplies", 1)
            .putString("IABGPP_GppSID", "2_x_7")
            .putString("IABUSPrivacy_String", "1YNN")
            .commit()
        val iab = AdServices.iabPreferences
        assertEquals(true, iab.gdprApplies)
        // "2_x_7" yields the section ids 2 and 7; the part that is not a number is skipped.
        assertArrayEquals(intArrayOf(2, 7), iab.gppSectionIds)
        assertEquals("1YNN", iab.uspString)
        // From "1011", purpose 1 reads as consented and purpose 2 as not, so purpose n matches
        // character n of the string.
        assertEquals(true, iab.getConsent(1))
        assertEquals(false, iab.getConsent(2))

        // A gdprApplies of -1 reads as null, not as false.
        preferences.edit().putInt("IABTCF_gdprApplies", -1).commit()
        assertNull(iab.gdprApplies)
    }

    @Test
    fun acceptingTheDialogStoresTheChoice() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            // The theme is set before setup so the dialog's Material views can be inflated.
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        resetServices(activity)
        AdServices.contextService.setActivity(activity)
        val flow = AdServices.consentFlow
        val listener = CallbackAdapter(null, 13)

        ConsentTaskRunner(ConsentReferenceFlowEvent(listener, 0, false)).run()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Accept is clicked on the shown dialog. The choice is then stored in the background, and
        // the flow's status becomes 3.
        dialog.findViewById<Button>(app.R.id.cas_consent_accept).performClick()
        awaitStatus(3)

        val stored = activity.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)
        // Accepting leaves privacy_gdpr 1 and privacy_ccpa 2 in this preferences file, and the
        // flow drops its platform.
        assertEquals(1, stored.getInt("privacy_gdpr", 0))
        assertEquals(2, stored.getInt("privacy_ccpa", 0))
        assertEquals(3, flow.consentStatus)
        assertNull(flow.platform)
    }

    @Test
    fun withoutAnActivityTheFlowEndsSoTheNextOneCanShow() {
        resetServices(RuntimeEnvironment.getApplication())
        AdServices.contextService.setActivity(null)
        val flow = AdServices.consentFlow

        // With no activity the dialog cannot show. The flow ends with status 12 and clears its
        // platform, so a later flow can start.
        ConsentTaskRunner(ConsentReferenceFlowEvent(null, 0, false)).run()
        awaitStatus(12)
        assertEquals(12, flow.consentStatus)
        assertNull(flow.platform)
    }
}
