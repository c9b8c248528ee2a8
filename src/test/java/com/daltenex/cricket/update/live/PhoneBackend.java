package com.daltenex.cricket.update.live;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The backend stand-in for the phone tests: stubs/backend served on 127.0.0.1 at a free port, with
 * the app's saved API host (DataPreferences/api_host) pointed at it.
 */
final class PhoneBackend implements AutoCloseable {
    private final HttpServer server;
    final String host;

    PhoneBackend(Context context) throws Exception {
        File root = new File("stubs/backend");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        context.getSharedPreferences("DataPreferences", Context.MODE_PRIVATE).edit()
                .putString("api_host", host).commit();
    }

    /** Runs the main looper until done holds (network replies arrive on it), at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
