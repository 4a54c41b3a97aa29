/*
 * Checks the feedback screen, and the raw feedback request, against the test server. open builds
 * the screen, optionally with is_release set, types the text and presses the right title button.
 * Tests then wait for the screen to finish and read what the server received or which toast
 * appeared.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.obsalor.youqu.engine.YQEngine;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.system.api.FeedBackParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTestBase {

    private FeedbackActivity open(boolean release, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        // With is_release, the same input is sent as a submitted link instead of feedback, as
        // submittedLinkReachesServer shows.
        if (release) intent.putExtra("is_release", true);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.feedback_input)).setText(text);
        titleButton(a, R.id.titlebar_right).performClick();
        return a;
    }

    @Test
    public void feedbackReachesServerAndCloses() {
        authorize();
        FeedbackActivity a = open(false, "The app is nice");
        waitUntil(a::isFinishing);
        assertEquals("The app is nice", server.getFeedback().get(0));
        assertEquals(a.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void directPostKeepsChineseText() {
        authorize();
        FeedBackParam p = new FeedBackParam();
        p.setContent("很好玩");
        // Posts straight through the engine's HTTP command and skips the screen, so only the
        // request body encoding is tested: the non-ASCII text must arrive unchanged.
        YQEngine.singleton().getHttpCommand().runPostSync("/system/feedback/post", null, p, CommonRes.class);
        assertEquals("很好玩", server.getFeedback().get(0));
    }

    @Test
    public void submittedLinkReachesServer() {
        authorize();
        FeedbackActivity a = open(true, "http://news.example/a?b=1");
        waitUntil(a::isFinishing);
        assertEquals("http://news.example/a?b=1", server.getUgcUrls().get(0));
        assertEquals(a.getString(R.string.feedback_ugc_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackShowsTipAndSendsNothing() {
        authorize();
        // Input of only spaces counts as empty: a hint toast shows, the screen stays open and the
        // server gets nothing.
        FeedbackActivity a = open(false, "   ");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(a.getString(R.string.feedback_input_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(server.getFeedback().isEmpty());
    }
}
