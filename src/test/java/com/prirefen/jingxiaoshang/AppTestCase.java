package com.prirefen.jingxiaoshang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.prirefen.jingxiaoshang.Network.Net;
import com.prirefen.jingxiaoshang.ui.Activity.AppIconActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Drives the app under Robolectric against the backend stand-in, started in-process on a free port
 * (or, when -Dapp.server names one already running, against that one).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static final String EXTERNAL = System.getProperty(Net.SERVER);
    protected BackendServer server;
    /** the stand-in's address, or the one -Dapp.server names */
    static String serverUrl;

    @Before
    public void startServer() throws Exception {
        if (EXTERNAL == null) {
            server = BackendServer.start(0);
            System.setProperty(Net.SERVER, server.url());
        }
        serverUrl = System.getProperty(Net.SERVER);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            System.clearProperty(Net.SERVER);
        }
    }

    /** Points the app at a port where nothing answers, as when the network is down, until online(). */
    public static void offline() {
        System.setProperty(Net.SERVER, "http://127.0.0.1:1/");
    }

    public static void online() {
        System.setProperty(Net.SERVER, serverUrl);
    }

    /** Runs the main looper, letting background requests finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view as a user would and lets the main looper run what that posts. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the system would, through create, start and resume. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that {@code from} started last (waiting for it), and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent[] started = new Intent[1];
        // skips requests that open no screen of the app, such as a permission request
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
        try {
            return start((Class<T>) Class.forName(started[0].getComponent().getClassName()), started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result that {@code child} finished with back to {@code parent}. */
    public static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        Intent started;
        do {  // skips other requests, such as a permission request
            started = shadowOf(parent).getNextStartedActivityForResult().intent;
        } while (started.getComponent() == null || !started.getComponent().getClassName().equals(child.getClass().getName()));
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from the launcher and returns the screen it routes to. */
    public static <T extends Activity> T launch() {
        return next(start(AppIconActivity.class, new Intent(Intent.ACTION_MAIN)));
    }
}
