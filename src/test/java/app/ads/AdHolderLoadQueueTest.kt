/*
 * Runs two interstitial FullscreenAdContent requests through one AdHolder of kind 2, using the
 * main adapter found by the app's package name. Each content records a cancellation as its name
 * plus the error code, which is the only outcome the test reads. The cancellation reaches it
 * through the main looper, which the polling loop drains.
 */
package app.ads

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.velvovik.internal.content.screen.FullscreenAdContent
import com.velvovik.internal.main.MainAdManager
import com.velvovik.sdk.AdFormat
import model.AdError2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A format's load queue (AdHolder kind 2): one load at a time, the rest wait; cancelAll fails
 * the waiting loads only and frees the slot.
 */
@RunWith(RobolectricTestRunner::class)
class AdHolderLoadQueueTest {

    @Test
    fun secondLoadWaitsAndCancelAllFailsOnlyTheWaitingOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val casId = activity.packageName
        // !! fails the test at once if no adapter is registered for this id.
        val adapter = MainAdManager.getAdapter(casId)!!
        val failed = ArrayList<String>()
        fun content(name: String) = object : FullscreenAdContent(activity, casId, AdFormat.INTERSTITIAL) {
            override fun onRequestCancelled(error: AdError2?) {
                failed += name + " " + error?.code
            }
        }
        val first = content("first")
        val second = content("second")
        // As ContentLoader.load does before it queues: the request loads through the main adapter.
        first.request.selectAdapter(33)
        second.request.selectAdapter(33)
        val holder = AdHolder(2)

        holder.loadAd(first, adapter)
        holder.loadAd(second, adapter)
        // The first load takes the slot as target, and the second waits in the graph deque.
        assertSame(first.request, holder.target)
        assertTrue((holder.graph as ArrayDeque<*>).contains(second.request))

        holder.cancelAll(AdError2(2, "No internet connection detected"))
        val deadline = System.currentTimeMillis() + 3000
        // Polls for at most 3 s and drains the main looper on each pass, because the cancellation
        // is posted there.
        while (!failed.contains("second 2") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(failed.contains("second 2"))
        // The request that was loading is not failed with the same code, and the slot ends up
        // empty.
        assertEquals(0, failed.count { it.startsWith("first 2") })
        assertNull(holder.target)
    }
}
