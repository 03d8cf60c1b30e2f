/*
 * Robolectric base class for the SDK tests. Before each test it sets up the application with
 * mounted external storage and write permission, builds a started Activity, and starts a local
 * SdkServer whose address goes into the app's SIM_HOST meta-data, so the SDK's requests reach that
 * server. The server stops after each test. Asynchronous work is waited on with await, which keeps
 * running the main looper, and listener callbacks are collected in Result.
 */
package com.talroto.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.talroto.sdk.msdk.api.callback.SDKResultListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.SdkServer;

/**
 * Gives each test an activity, and a stand-in server that SIM_HOST points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    protected SdkServer server;
    protected Application app;
    protected Activity activity;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // External storage is mounted and writable so that SDK code which saves files during a
        // test can do so.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() moves the activity through create, start and resume, so dialogs shown on it can
        // appear.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 asks for any free port; getPort then supplies the port that goes into SIM_HOST.
        server = new SdkServer(0);
        server.start();
        // The application is fetched here instead of reading app, because JUnit 4 runs two @Before
        // methods of one class in no fixed order.
        Application application = RuntimeEnvironment.getApplication();
        // This edits the package info that Robolectric serves, so SDK code reading meta-data later
        // sees the server's address.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData.putString("SIM_HOST", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for 10 seconds at most. */
    protected static void await(BooleanSupplier condition) {
        // Each pass first idles the main looper so that callbacks posted from background threads
        // run, and then checks the condition. If it becomes true after about 35 ms, roughly four
        // passes are made.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep lets network threads make progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Interruption fails the test instead of letting it go on as if the condition
                // held.
                throw new AssertionError(e);
            }
        }
        // One last check after the deadline, so a condition that became true during the final
        // sleep still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Records what a listener heard. */
    public static class Result implements SDKResultListener {
        public Bundle success;
        public int code;
        public String msg;
        public boolean failed;

        @Override
        public void onSuccess(Bundle bundle) {
            success = bundle;
        }

        @Override
        public void onFail(int code, String msg) {
            failed = true;
            this.code = code;
            this.msg = msg;
        }

        /**
         * True after either callback; an onSuccess call with a null bundle does not count as done.
         */
        public boolean done() {
            return success != null || failed;
        }
    }
}
