package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The SDK's threads: a background pool ([post], [execute], [schedule], [runInBackground],
 * [postDelayed]), one load thread ([runOnLoadThread]) and the main thread ([runOnMain],
 * [runOnMainThread], [main]).
 */
object BaseScheduler {

    private val background: ScheduledExecutorService = Executors.newScheduledThreadPool(2)

    private val loadThread = Executors.newSingleThreadExecutor()

    /** The main thread handler; a [Cancellable] posted here learns the handler that runs it. */
    @JvmField
    val main = MainHandler()

    /** Delayed jobs on the main thread that can be cancelled. */
    @JvmStatic
    val scheduler: MainHandler
        get() = main

    @JvmStatic
    fun post(task: Runnable) {
        background.execute(task)
    }

    @JvmStatic
    fun execute(task: Runnable) {
        background.execute(task)
    }

    @JvmStatic
    fun schedule(task: Runnable) {
        background.execute(task)
    }

    @JvmStatic
    fun runInBackground(task: Runnable) {
        background.execute(task)
    }

    @JvmStatic
    fun postDelayed(delayMillis: Int, task: Runnable) {
        background.schedule(task, delayMillis.toLong(), TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    fun runOnLoadThread(task: Runnable) {
        loadThread.execute(task)
    }

    @JvmStatic
    fun runOnMain(task: Runnable) {
        main.post(task)
    }

    /** Runs the task at once on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        if (isMainThread()) task.run() else main.post(task)
    }

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    class MainHandler : Handler(Looper.getMainLooper()) {

        fun postDelayed(delayMillis: Int, task: Runnable) {
            if (task is Cancellable) task.setHandler(this)
            postDelayed(task, delayMillis.toLong())
        }

        /** Runs the task after the delay unless the returned job is cancelled first. */
        fun schedule(delayMillis: Int, task: Runnable): Cancellable {
            val job = ScheduledJob(task)
            postDelayed(delayMillis, job)
            return job
        }
    }

    private class ScheduledJob(private val task: Runnable) : Cancellable, Runnable {
        private val running = AtomicBoolean(true)
        private var handler: Handler? = null

        override fun pause() {
            if (running.getAndSet(false)) {
                handler?.removeCallbacks(this)
                handler = null
            }
        }

        override fun setHandler(handler: Handler?) {
            this.handler = handler
        }

        override fun isRunning(): Boolean = running.get()

        override fun run() {
            if (running.getAndSet(false)) task.run()
        }
    }
}

/** The same scheduler under the name the request code uses. */
typealias CASHandler = BaseScheduler
