package com.obdatra.weather;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StandInServer;

/**
 * Starts the stand-in server once and points the app's settings at it, as the start command does;
 * waits for results that the app delivers on the main looper.
 */
public final class AppRun {
    private static StandInServer server;

    private AppRun() {
    }

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        server.pointAppHere();
        return server;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
