package com.obsalor.youqu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.YQDialog;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.YouquServer;

/**
 * Starts the server replacement with the sample seed for each test and points the app's host
 * setting at it; the app itself was started by Robolectric through YQApplication.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected YouquServer server;

    @Before
    public void startServer() throws Exception {
        server = YouquServer.start(0, Paths.get("stubs/server/seed/sample.json"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        YQEngine.singleton().getConfig().setHost(server.getBaseUrl());
        // static state that outlives a test in this JVM: a dialog left open, the operator flag
        YQDialog.setShowing(false);
        Utils.setOperator(false);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; replies arrive from the app's worker threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gets a device token and visitor user from the server, as Launcher does on a first start. */
    protected static void authorize() {
        YQEngine.singleton().getUserMgr().doAuth();
        waitUntil(() -> YQEngine.singleton().getUserMgr().isAuth());
    }
}
