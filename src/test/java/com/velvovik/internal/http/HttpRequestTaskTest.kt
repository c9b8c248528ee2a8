/*
 * Checks that HttpRequestTask sends its request again when the first attempt finds no server, and
 * that its listener hears onFinished once the server answers. The task runs while nothing listens
 * on the chosen port. A JDK HttpServer comes up on that port half a second later and records the
 * User-Agent of each request. The test then expects the latch to open, exactly one request to
 * arrive and retryDelay to read 8000.
 */
package com.velvovik.internal.http

import com.sun.net.httpserver.HttpServer
import com.velvovik.adapters.exchange.bridge.ExchangeBridgeListener
import com.velvovik.internal.services.AdServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The HTTP request task: a request that fails for lack of an answer is sent again later.
 */
@RunWith(RobolectricTestRunner::class)
class HttpRequestTaskTest {

    @Test
    fun failedRequestIsRetriedUntilTheServerAnswers() {
        AdServices.initialize(RuntimeEnvironment.getApplication())
        // Port 0 lets the OS pick a free port, and use closes the socket at once, so the port is
        // known but nothing listens on it yet.
        val port = ServerSocket(0).use { it.localPort }
        val finished = CountDownLatch(1)
        val agents = ArrayList<String?>()
        val task = HttpRequestTask("http://127.0.0.1:$port/notice", object : ExchangeBridgeListener {
            override fun onFinished() = finished.countDown()
        })

        // Nothing listens yet: the first attempt fails and is retried 2 s later.
        task.run()
        // The server must come up after the first attempt has failed and before the retry fires.
        Thread.sleep(500)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/notice") { exchange ->
            agents += exchange.requestHeaders.getFirst("User-Agent")
            // A length of -1 tells the JDK server there is no response body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        try {
            // The six-second limit leaves room for the retry delay; false here means onFinished
            // was never called.
            assertTrue(finished.await(6, TimeUnit.SECONDS))
            // Exactly one request reached the server, so the failed attempt never arrived and
            // nothing was sent again after the success.
            assertEquals(1, agents.size)
            assertEquals(8000, task.retryDelay)
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
