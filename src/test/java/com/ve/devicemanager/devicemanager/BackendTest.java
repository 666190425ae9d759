/*
 * Base class for tests that need the backend. A Before method starts BackendServer and points the
 * app's base and media URL settings at it through system properties, and an After method stops it.
 * api and waitFor let subclasses read server state and wait for replies. The port is static, so
 * every test in the run reuses the first port chosen.
 */
package com.ve.devicemanager.devicemanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.ve.devicemanager.devicemanager.utils.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.URI;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh backend replacement on one local port, which the app reaches
 * through its base URL and media URL settings (ApiClient keeps the first URL it reads).
 */
public abstract class BackendTest {
    private static int port;
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(port);
        // Only the first start asks for port 0 and takes the one assigned; later starts reuse it,
        // and the base URL property is set only that once.
        if (port == 0) {
            port = URI.create(backend.baseUrl()).getPort();
            System.setProperty("devicemanager.baseUrl", backend.baseUrl());
        }
        // The media URL is the base URL with every "api/" removed.
        System.setProperty("devicemanager.mediaUrl", backend.baseUrl().replace("api/", ""));
        // One external storage folder for the whole run: the FileProvider keeps the first roots it reads.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external").toAbsolutePath());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The app's Retrofit, to read the backend's state as the app would. */
    protected static <T> T api(Class<T> type) {
        return ApiClient.INSTANCE.getRetrofit().create(type);
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second limit; the short sleep between looper runs gives network threads time to post
        // their replies.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
