/*
 * Reads the device's network state through the system connectivity manager and holds tasks until a
 * network appears. Tasks passed to runOnConnected gather in one list under its own lock. The first
 * task of a batch registers a single default-network callback. When that callback fires, it takes
 * the whole batch, clears the pending callback, unregisters it and posts each task to the
 * scheduler.
 */
package com.velvovik.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.velvovik.sdk.base.BaseScheduler

/**
 * The device's network state, and tasks that wait for the network to come back.
 */
class ConnectionService {

    private val waiting = ArrayList<Runnable>()
    private var callback: ConnectivityManager.NetworkCallback? = null

    /**
     * Reaches the context through AdServices, which throws IllegalStateException until an
     * application is set.
     */
    private fun manager(): ConnectivityManager? {
        return AdServices.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    /** OpenRTB connection type: 0 unknown, 1 ethernet, 2 wifi, 3 cellular. */
    fun connectionType(): Int {
        val manager = manager() ?: return 0
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 0
        // Checked in this order, so a network with both ethernet and wifi transports reports 1.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 3
            else -> 0
        }
    }

    fun isConnected(): Boolean {
        val manager = manager() ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Runs the task in the background as soon as a network is available. */
    fun runOnConnected(task: Runnable) {
        synchronized(waiting) {
            waiting.add(task)
            // A callback is already pending, so this task waits with the batch it will deliver.
            if (callback != null) return
            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    val tasks: List<Runnable>
                    synchronized(waiting) {
                        tasks = ArrayList(waiting)
                        waiting.clear()
                        // Cleared under the lock so that the next runOnConnected registers a fresh
                        // callback.
                        callback = null
                    }
                    manager()?.unregisterNetworkCallback(this)
                    tasks.forEach { BaseScheduler.post(it) }
                }
            }
            callback = networkCallback
            manager()?.registerDefaultNetworkCallback(networkCallback)
        }
    }
}
