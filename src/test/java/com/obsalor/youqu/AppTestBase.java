/*
 * A shared Robolectric harness for the app tests. It gives each test a fresh stub server and
 * resets the static app state that would otherwise leak between tests in one JVM. waitUntil is the
 * only way the tests synchronise: app replies come from worker threads and land on the main
 * looper, so every check polls while idling that looper. The other helpers drive screens the way a
 * user would: launching, typing, tapping title bar buttons and dragging the refresh bar.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.ScrollLayout;
import com.obsalor.youqu.view.YQDialog;
import com.uq.app.user.api.UserData;

import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.YouquServer;

/**
 * Starts the server replacement with the sample seed for each test and points the app's host
 * setting at it; the app itself was started by Robolectric through YQApplication.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced in every test, so seeded data and anything a test adds never carry over to the next
     * one.
     */
    protected YouquServer server;

    @Before
    public void startServer() throws Exception {
        server = YouquServer.start(0, Paths.get("stubs/server/seed/sample.json"));
        // Reports external storage as mounted, so app code that checks the storage state sees it
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The YQEngine singleton outlives a single test, so each test must point its host at the
        // server it has just started.
        YQEngine.singleton().getConfig().setHost(server.getBaseUrl());
        // static state that outlives a test in this JVM: a dialog left open, the operator flag
        YQDialog.setShowing(false);
        Utils.setOperator(false);
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears every youqu.* system property a test set, such as the share accounts in the
        // detail tests, so none reach a later test.
        System.getProperties().keySet().removeIf(k -> k.toString().startsWith("youqu."));
    }

    /** Runs the main looper until the condition holds; replies arrive from the app's worker threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time; passing it fails the test with "timed
        // out" rather than hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the tasks posted to the main looper, where the worker threads deliver their
            // replies; the 10 ms sleep gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle after the condition holds, so work posted alongside the state change
        // (toasts, view updates) runs before the caller asserts. With a condition that is already
        // true, this idle is all the method does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gets a device token and visitor user from the server, as Launcher does on a first start. */
    protected static void authorize() {
        YQEngine.singleton().getUserMgr().doAuth();
        // doAuth returns before the reply arrives, so isAuth is polled until the device token and
        // visitor user are in place.
        waitUntil(() -> YQEngine.singleton().getUserMgr().isAuth());
    }

    /** Starts the app at Launcher and waits until it starts its next screen. */
    protected static Launcher launch() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Uses peek so the intent stays queued; startFromLauncher then takes it with
        // getNextStartedActivity.
        waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return launcher;
    }

    /** Starts the app as a new user does: Launcher, then a tap on the first-run guide's last page, into home. */
    protected static HomeActivity startFromLauncher() {
        Launcher launcher = launch();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ScrollLayout pages = guide.findViewById(R.id.scroll_layout);
        // Only the guide's last page leads on, and tapping it starts home.
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        return Robolectric.buildActivity(HomeActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
    }

    /**
     * Sets the text directly, with no key events, so only the field's final content matters to the
     * screen.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Signs in through UserMgr.login with a known account. */
    protected static void signIn(String email, String pwd) {
        UserData u = new UserData();
        u.setEmail(email);
        u.setPwd(pwd);
        YQEngine.singleton().getUserMgr().login(u);
        // needLogin turns false only after the login reply has been handled, so callers get an app
        // that is signed in.
        waitUntil(() -> !YQEngine.singleton().getUserMgr().needLogin());
    }

    /** Starts home and waits until its list shows the server's posts. */
    protected static ActivityController<HomeActivity> startHome() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits for more than two child views and for mState to be 0 at the same time, so the list
        // both holds rows and has settled.
        waitUntil(() -> c.get().mListView.getChildCount() > 2 && c.get().mState == 0);
        return c;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Adds the texts of the visible text views under v, in order. */
    protected static List<String> collectTexts(View v, List<String> out) {
        // A hidden view (INVISIBLE or GONE) stops the walk, so nothing under a hidden group is
        // added even if its children are themselves visible.
        if (v.getVisibility() != View.VISIBLE) return out;
        // Text views with empty text add nothing. The depth-first walk keeps the order in which
        // views sit in the layout.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** The first button of the title bar's side (R.id.titlebar_left or titlebar_right). */
    protected static View titleButton(Activity a, int side) {
        // Expects the side's view to be a ViewGroup whose first child is the button; any other
        // layout throws ClassCastException here.
        return ((ViewGroup) a.findViewById(side)).getChildAt(0);
    }

    protected static void back(Activity a) {
        titleButton(a, R.id.titlebar_left).performClick();
    }

    /** Drags a pull-to-refresh bar down far enough to refresh. */
    protected static void pull(View bar) {
        // Every event uses the same time t as both down time and event time.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Thirty moves in 20-pixel steps, from y 120 to 700, take the drag 600 pixels below the
        // press at y 100 before it is released.
        for (int y = 120; y <= 700; y += 20) bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 700, 0));
    }
}
