package ads.loader

import adstate.AdStateListener
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.player.IdRes
import banner.BannerView
import com.daltenex.cricket.update.live.LinksActivity
import com.velvovik.mediation.core.AdapterAdBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screen.AdScreenHolder
import state.AdState

/**
 * Ads on the links screen with ads on: the banner in banner_ad_container and the interstitial,
 * shown when loaded and closed, after which the screen goes on.
 */
@RunWith(RobolectricTestRunner::class)
class LinksScreenAdsTest {

    private lateinit var loader: AdManagerLoader

    private lateinit var state: AdState

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("AdsPreferences", Context.MODE_PRIVATE).edit()
            .putString("sdk_key", "demo").putString("banner_ad_id", "demo").commit()
        // No backend here: the links feed fails and the screen shows its empty state.
        app.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE).edit()
            .putString("api_host", "http://127.0.0.1:9/").commit()
        AdManagerLoader.instance = null
        val splash = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        loader = AdManagerLoader.getInstance(splash)
        loader.initializeSdk(splash)
        waitFor { loader.holder != null }
        state = loader.holder as AdState
    }

    /** Runs the main thread until [done] holds (loads run on the SDK's threads), at most 5 s. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openLinks(): LinksActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LinksActivity::class.java)
            .putExtra("links", "links/none.txt")
        return Robolectric.buildActivity(LinksActivity::class.java, intent).setup().get()
    }

    @Test
    fun bannerIsAttachedToTheLinksScreen() {
        val links = openLinks()
        val container = links.findViewById<FrameLayout>(IdRes.banner_ad_container)
        val banner = container.getChildAt(0) as BannerView
        // The banner loads through the mediation and shows the network's view.
        waitFor { banner.childCount > 0 }
        assertEquals(1, banner.childCount)
    }

    @Test
    fun loadedInterstitialIsShownAndClosedThenTheScreenGoesOn() {
        val screen = (state.screenHolder as AdScreenHolder).screen
        waitFor { screen.isAdReady() }
        val ad = screen.loadedAd as AdapterAdBase

        val links = openLinks()
        waitFor { false }

        assertFalse(screen.isAdReady())
        assertFalse(state.showPending)
        // Closing destroys the ad, which drops its listener.
        assertNull(ad.listener)
        assertFalse(links.isFinishing)
    }

    @Test
    fun showWaitingForTheLoadHappensWhenTheAdIsReadyAndTellsTheListener() {
        val screen = (state.screenHolder as AdScreenHolder).screen
        waitFor { screen.isAdReady() }
        screen.show(state.activity as FragmentActivity)
        // The first show's callbacks run before the listener below is set.
        shadowOf(Looper.getMainLooper()).idle()
        val events = ArrayList<String>()
        state.listener = object : AdStateListener {
            override fun onPause() {
                events += "pause"
            }

            override fun onAdClosed() {
                events += "closed"
            }
        }

        state.showPending = true
        screen.loadAd(0, state.activity as FragmentActivity)
        waitFor { events.size == 2 }

        assertEquals(listOf("pause", "closed"), events)
        assertFalse(state.showPending)
    }
}
