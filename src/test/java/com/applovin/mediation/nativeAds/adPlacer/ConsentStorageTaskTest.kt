/*
 * Drives MultiTaskRunnable with the SDK's shared consent flow and the SDK's own preferences file.
 * The first test goes through initPlatform and polls consentStatus from the test thread. The
 * others build the runnable with a kind and call run() directly, so their results are ready when
 * it returns. Kinds 3 and 4 are also covered here.
 */
package com.applovin.mediation.nativeAds.adPlacer

import android.content.Context
import com.velvovik.internal.services.AdServices
import listeners.ListenerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.ListenerEvent
import java.util.concurrent.CopyOnWriteArraySet

/**
 * MultiTaskRunnable kind 1 stores the consent flow's answer as privacy_gdpr / privacy_ccpa and reports it;
 * kind 8 sends an event to the listeners that are not released.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentStorageTaskTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun prefs() = app.getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        // The runnable writes through the SDK's application, so it must point at this test's app
        // before any preferences are read.
        AdServices.contextService.application = app
    }

    @Test
    fun acceptedConsentIsStoredAndReportedAsObtained() {
        val flow = AdServices.consentFlow
        flow.consentStatus = 0
        // The flow hands the answer (1: accepted) to MultiTaskRunnable on a background thread.
        flow.initPlatform(1, null)
        val deadline = System.currentTimeMillis() + 5000
        // Plain sleeps with no looper drain: the answer is stored on a background thread, and
        // status 3 marks the end.
        while (flow.consentStatus != 3 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(1, prefs().getInt("privacy_gdpr", 0))
        assertEquals(2, prefs().getInt("privacy_ccpa", 0))
        assertEquals(3, flow.consentStatus)
        assertFalse(flow.isPlatformReady)
    }

    @Test
    fun obtainedConsentIsReadFromTheIabValues() {
        AdServices.consent.gdprApplies = false
        AdServices.consent.uspString = "1YYN"
        // Kind 3 reads the consent values: with gdprApplies false and this privacy string, gdpr is
        // stored as 2 and ccpa as 1.
        MultiTaskRunnable(3, AdServices.consentFlow, null).run()
        assertEquals(2, prefs().getInt("privacy_gdpr", 0))
        assertEquals(1, prefs().getInt("privacy_ccpa", 0))
    }

    @Test
    fun notRequiredConsentClearsTheStoredChoice() {
        prefs().edit().putInt("privacy_gdpr", 1).putInt("privacy_ccpa", 2).commit()
        // Kind 4 removes both keys outright instead of writing a value, and sets the status to 4.
        MultiTaskRunnable(4, AdServices.consentFlow, null).run()
        assertFalse(prefs().contains("privacy_gdpr"))
        assertFalse(prefs().contains("privacy_ccpa"))
        assertEquals(4, AdServices.consentFlow.consentStatus)
    }

    @Test
    fun eventReachesOnlyListenersNotReleased() {
        val received = ArrayList<Any>()
        val active = ListenerHolder("active")
        val released = ListenerHolder("released").apply { this.released = true }
        val listeners = CopyOnWriteArraySet(listOf(active, released))
        // Kind 8 gives flag 5 and the event to each listener in the set. The released listener
        // gets neither the event nor a flush mark.
        MultiTaskRunnable(listeners, 5, ListenerEvent { received += it }, 8).run()
        assertEquals(listOf<Any>("active"), received)
        assertEquals(setOf(5), active.flags)
        assertEquals(true, active.needsFlush)
        assertFalse(released.needsFlush)
    }
}
