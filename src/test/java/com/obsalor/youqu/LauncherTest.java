/*
 * Follows app start from the launcher: the token fetch, the guide pages and the jump to home, plus
 * the network error path. startLauncher runs the launcher, asserts that it finished and returns
 * the intent it started. A second call therefore shows what happens once a token is stored.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.ScrollLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends AppTestBase {

    private static Intent startLauncher() {
        Launcher launcher = launch();
        assertTrue(launcher.isFinishing());
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstStartGetsTokenAndOpensGuideThatEntersHome() {
        Intent next = startLauncher();
        assertNotNull(YQEngine.singleton().getConfig().getToken());
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ScrollLayout pages = guide.findViewById(R.id.scroll_layout);
        assertEquals(2, pages.getChildCount());
        // Clicking the second of the two guide pages starts home and closes the guide.
        pages.getChildAt(1).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void cancelledGuideDragSnapsToNearestPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ScrollLayout pages = guide.findViewById(R.id.scroll_layout);
        int w = pages.getWidth();
        long t = SystemClock.uptimeMillis();
        // The drag runs from 10 pixels short of the right edge to a quarter of the width, moving
        // three quarters of a page minus 10 pixels to the left, so the cancel must settle on page
        // 1, the nearer page.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w / 4, 100, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, w / 4, 100, 0));
        assertEquals(1, pages.getCurScreen());
    }

    @Test
    public void startWithTokenOpensHome() {
        startLauncher();
        String token = YQEngine.singleton().getConfig().getToken();
        // A second launch, with the stored token, goes straight to home and keeps the same token.
        Intent next = startLauncher();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(token, YQEngine.singleton().getConfig().getToken());
    }

    @Test
    public void serverDownShowsErrorAndStays() {
        // With the server stopped, the launcher must show the network error, stay open, start
        // nothing and leave the user unauthorized.
        server.stop();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(launcher.getString(R.string.str_err_network), ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(YQEngine.singleton().getUserMgr().isAuth());
    }
}
