package com.elrotor.night.city.photo.frames;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/** Runs the stand-in server, with the app pointed at it, and waits for background work. */
public abstract class ServerTestBase {

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, and the property points the app at its address.
        server = StandInServer.start(0);
        System.setProperty("photoframes.server", server.address());
    }

    @After
    public void stopServer() {
        // Cleared before stopping, so that later code never sees the address of a stopped server.
        System.clearProperty("photoframes.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms of real time, with the looper clock advanced by the same amount each
        // round.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more, so that a timeout fails here instead of passing silently.
        assertTrue(condition.getAsBoolean());
    }
}
