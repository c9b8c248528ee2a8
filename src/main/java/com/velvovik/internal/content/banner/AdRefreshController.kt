/*
 * Counts, once a second on the main scheduler, the seconds a banner is more than half on screen,
 * and reloads the banner when that count reaches its refresh interval. startRefresh begins the
 * ticks, run counts and posts itself again, and pause stops them; the running flag is the state
 * all three share. The count is kept across a pause, so a resumed banner carries on from where it
 * stopped, and only a reload sets it back to zero.
 */
package com.velvovik.internal.content.banner

import android.graphics.Rect
import android.util.Log
import android.view.View
import android.os.Handler
import com.velvovik.sdk.base.BaseScheduler
import com.velvovik.sdk.base.Cancellable
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import logging.Logger
import settings.GlobalSettings

internal class AdRefreshController(ad: BannerAd) : Cancellable, Runnable {

    /**
     * Held weakly so a pending tick does not keep a released banner alive; run stops once the
     * banner is gone.
     */
    private val adReference = WeakReference(ad)

    private val running = AtomicBoolean(false)
    private var handler: Handler? = null

    @Volatile
    private var elapsedSeconds = 0

    fun startRefresh(ad: BannerAd) {
        if (ad.adapter == null || ad.destroyed || ad.paused) return
        // A negative per-ad value falls back to the global interval; zero leaves seconds below 1,
        // which turns refresh off.
        val seconds = when {
            ad.refreshSeconds < 0 -> GlobalSettings.current.bannerRefreshInterval
            else -> ad.refreshSeconds
        }
        // Also refuses to start when the interval is already shorter than the count so far, e.g.
        // 30 counted seconds against a new interval of 20.
        if (seconds < 1 || seconds < elapsedSeconds) return
        // getAndSet keeps a second start from posting a second chain of ticks.
        if (running.getAndSet(true)) return
        Logger.log(ad, "Refresh ad resumed from $elapsedSeconds sec", Log.VERBOSE)
        BaseScheduler.main.postDelayed(1000, this)
    }

    override fun pause() {
        if (running.getAndSet(false)) {
            val ad = adReference.get()
            if (ad != null) {
                Logger.log(ad, "Refresh ad paused after $elapsedSeconds sec", Log.VERBOSE)
            }
            // Removes the pending tick from the handler given through setHandler; elapsedSeconds
            // is kept for the next start.
            handler?.removeCallbacks(this)
            handler = null
        }
    }

    override fun setHandler(handler: Handler?) {
        this.handler = handler
    }

    override fun isRunning(): Boolean = running.get()

    override fun run() {
        // A tick posted before pause returns here without posting again.
        if (!running.get()) return

        val view: View?
        val ad = adReference.get()
        if (ad != null) {
            view = ad.view
        } else {
            view = null
        }
        if (ad == null || view == null || ad.paused) {
            running.set(false)
            return
        }

        // Only seconds during which more than half of the view is visible are counted
        if (view.visibility == View.VISIBLE) {
            val rect = Rect()
            // Example: a 320x50 view needs a visible rect at least 161 wide and 26 high for the
            // second to count.
            if (view.getLocalVisibleRect(rect)
                && rect.width() > view.width / 2
                && rect.height() > view.height / 2
            ) {
                elapsedSeconds += 1

                val seconds = when {
                    ad.refreshSeconds < 0 -> GlobalSettings.current.bannerRefreshInterval
                    else -> ad.refreshSeconds
                }

                if (seconds in 1..elapsedSeconds) {
                    running.set(false)
                    Logger.log(ad, "Refresh ad after $elapsedSeconds sec", Log.VERBOSE)
                    // Reset before the reload so the next cycle counts from zero; running is
                    // already false, so this tick posts nothing more.
                    elapsedSeconds = 0
                    ad.reload(2, null)
                }
            }
        }
        // Ticks again in a second until the reload or a pause stops the count.
        if (running.get()) BaseScheduler.main.postDelayed(1000, this)
    }
}
