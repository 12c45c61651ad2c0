package com.jalvario.teenpatti;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import gameserver.GameServer;

import com.jalvario.teenpatti.utils.Const;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.concurrent.Callable;

/**
 * Background tasks run on real threads and report on the main looper: the tests run that looper
 * until what they wait for has happened. The game-server stand-in runs at Const.HOST_URL.
 */
final class Wait {

    static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out");
            }
            Thread.sleep(10);
        }
    }

    static void startServer() throws IOException {
        try {
            GameServer.start(URI.create(Const.HOST_URL).getPort());
        } catch (BindException alreadyRunning) {
            // Started by an earlier test class.
        }
    }
}
