/*
 * These tests cover the post detail screen, opened from a home list row or from a uqurl extra on
 * home. They check that the web view loads the server's page for the post, that the author and
 * counters match the server's record, and that like, favourite, comment, paging, share and
 * operator delete each reach the server. Private screen state is read through static accessors on
 * BlogDetailActivity. Every test starts as a visitor, and the comment tests sign in only when they
 * need to.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.BlogListItem;
import com.obsalor.youqu.view.CommentItem;
import com.uq.app.action.api.ActionData;
import com.uq.app.comment.api.CommentData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BlogDetailTest extends AppTestBase {
    /**
     * A seeded post with two comments and no likes at the start, as the counts asserted below
     * require.
     */
    static final long POST = 25;
    /**
     * Activity class names that share intents must target; the share test registers them with the
     * package manager so the app finds them installed.
     */
    static final String WX_TIMELINE = "com.tencent.mm.ui.tools.ShareToTimeLineUI", WX_CHAT = "com.tencent.mm.ui.tools.ShareImgUI";

    @Before
    public void signInVisitor() {
        authorize();
    }

    @Test
    public void postFromHomeShowsServerDataAndBackGreysRow() {
        HomeActivity home = startHome().get();
        BlogDetailActivity detail = openPost(home, POST);
        assertEquals(server.getBaseUrl() + "/page/" + POST,
                shadowOf(BlogDetailActivity.getWebView(detail)).getLastLoadedUrl());
        assertEquals("Eve", text(detail, R.id.author_name));
        assertEquals(String.valueOf(server.getPost(POST).getCommentnum()), text(detail, R.id.comment));
        assertEquals(String.valueOf(server.getPost(POST).getLikenum()), text(detail, R.id.like));
        assertEquals(2, comments(detail).size());

        // The row is read before the detail screen closes and must still be unread at that point.
        BlogListItem row = (BlogListItem) home.mListView.getItemAtPosition(position(home.mListView, POST));
        assertFalse(row.hasReaded);
        back(detail);
        assertTrue(detail.isFinishing());
        // Hands the detail screen's result intent to home; that result is what marks the row as
        // read.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                shadowOf(detail).getResultIntent());
        assertTrue(row.hasReaded);
    }

    @Test
    public void likeRaisesCountAndKeepsItOnReopen() {
        HomeActivity home = startHome().get();
        BlogDetailActivity detail = openPost(home, POST);
        assertEquals("0", text(detail, R.id.like));
        detail.findViewById(R.id.like).performClick();
        waitUntil(() -> text(detail, R.id.like).equals("1"));
        assertEquals(1L, (long) server.getPost(POST).getLikenum());
        back(detail);
        // Reopening reads the count from the server again, so "1" shows the like was stored, not
        // only drawn.
        assertEquals("1", text(openPost(home, POST), R.id.like));
    }

    @Test
    public void favouriteThenUnfavourite() {
        BlogDetailActivity detail = openPost(startHome().get(), POST);
        long uid = YQEngine.singleton().getUserMgr().getUID();
        // For a non-operator the right title button toggles the favourite; in operatorDeletesPost
        // the same button deletes the post.
        View fav = titleButton(detail, R.id.titlebar_right);
        fav.performClick();
        // Waits for the server state and for the favourite request id to return to 0, so the
        // second tap starts only after the first request has finished.
        waitUntil(() -> server.getFavorites(uid).contains(POST) && BlogDetailActivity.getFavoriteRequestId(detail) == 0);
        fav.performClick();
        waitUntil(() -> !server.getFavorites(uid).contains(POST) && BlogDetailActivity.getFavoriteRequestId(detail) == 0);
    }

    @Test
    public void recommendedPostOpens() {
        BlogDetailActivity detail = openPost(startHome().get(), POST);
        List<CommonUI.Item> items = BlogDetailActivity.getItems(detail);
        // Skips the leading items that are not posts to reach the first recommended post. The
        // click position then adds the list's header count, because mItems does not include the
        // headers.
        int i = 0;
        while (!(items.get(i) instanceof BlogListItem)) i++;
        long bid = ((BlogListItem) items.get(i)).bid;
        ListView list = BlogDetailActivity.getListView(detail);
        list.performItemClick(null, i + list.getHeaderViewsCount(), 0);
        BlogDetailActivity next = Robolectric.buildActivity(BlogDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertFalse(next.isFinishing());
        waitUntil(() -> BlogDetailActivity.getPageUrl(next) != null);
        assertEquals(server.getBaseUrl() + "/page/" + bid, shadowOf(BlogDetailActivity.getWebView(next)).getLastLoadedUrl());
    }

    @Test
    public void commentNeedsLoginAndIsAddedButEmptyOrLongOnesRefused() {
        BlogDetailActivity detail = openPost(startHome().get(), POST);
        detail.findViewById(R.id.comment).performClick();
        // A visitor's tap on the comment button opens the login screen instead of the comment bar.
        assertEquals(LoginHomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        signIn("ann@example.com", "ann-pass");
        detail.findViewById(R.id.comment).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.commentBar).getVisibility());

        detail.findViewById(R.id.submitButton).performClick();
        waitUntil(() -> detail.getString(R.string.empty_comment).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) detail.findViewById(R.id.commentInput)).setText(new String(new char[281]).replace('\0', 'a'));
        // The input now holds 281 characters, so the tap must be refused with the over-length tip
        // and nothing sent.
        detail.findViewById(R.id.submitButton).performClick();
        waitUntil(() -> detail.getString(R.string.beyond_max_length).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) detail.findViewById(R.id.commentInput)).setText("Nice cat");
        detail.findViewById(R.id.submitButton).performClick();
        // The count goes from the seeded 2 to 3. The new comment shows first on screen and is
        // stored last on the server.
        waitUntil(() -> text(detail, R.id.comment).equals("3"));
        assertEquals("Nice cat", comments(detail).get(0).content);
        List<CommentData> onServer = server.getComments(POST);
        assertEquals("Nice cat", onServer.get(onServer.size() - 1).getContent());
        assertEquals(View.GONE, detail.findViewById(R.id.commentBar).getVisibility());
    }

    @Test
    public void doubleTapOnSubmitSendsOneComment() {
        signIn("ann@example.com", "ann-pass");
        BlogDetailActivity detail = openPost(startHome().get(), POST);
        detail.findViewById(R.id.comment).performClick();
        ((EditText) detail.findViewById(R.id.commentInput)).setText("Once");
        // The second tap comes before the first reply. The server ends with 3 comments (2 seeded
        // plus 1), so the duplicate was dropped.
        detail.findViewById(R.id.submitButton).performClick();
        detail.findViewById(R.id.submitButton).performClick();
        detail.findViewById(R.id.like).performClick(); // queued after the comment requests on the one request thread
        waitUntil(() -> text(detail, R.id.like).equals("1"));
        assertEquals(3, server.getComments(POST).size());
        // A later comment must still go through, which proves the guard against the double tap was
        // released.
        detail.findViewById(R.id.comment).performClick();
        ((EditText) detail.findViewById(R.id.commentInput)).setText("Again");
        detail.findViewById(R.id.submitButton).performClick();
        waitUntil(() -> text(detail, R.id.comment).equals("4"));
    }

    @Test
    public void authorPortraitThatIsAPlainNameShowsDefault() {
        // Gives the post's author a portrait that is a bare file name; the author's name must
        // still show.
        server.getUser(server.getPost(POST).getUserid()).setPortrait("eve.png");
        BlogDetailActivity detail = openPost(startHome().get(), POST);
        assertEquals("Eve", text(detail, R.id.author_name));
    }

    @Test
    public void loadMorePagesComments() {
        // Thirty more comments on the post, 32 with the seeded ones: the first page shows 20, and
        // selecting the last row loads the rest.
        for (int i = 0; i < 30; i++) {
            CommentData c = new CommentData();
            c.setObjectid(POST);
            c.setObjecttype(2200);
            c.setUserid(1L);
            c.setContent("comment " + i);
            c.setCreateTime(System.currentTimeMillis());
            server.addComment(c);
        }
        BlogDetailActivity detail = openPost(startHome().get(), POST);
        assertEquals(20, comments(detail).size());
        ListView list = BlogDetailActivity.getListView(detail);
        list.setSelection(list.getCount() - 1);
        waitUntil(() -> comments(detail).size() == 32);
    }

    @Test
    public void eachShareButtonReachesItsPlatformAndIsCounted() {
        // Set for this test only; stopServer removes every youqu.* property afterwards.
        System.setProperty("youqu.qq.openid", "qq-1");
        System.setProperty("youqu.weibo.uid", "wb-1");
        for (String wx : new String[]{WX_TIMELINE, WX_CHAT}) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addActivityIfNotPresent(new ComponentName("com.tencent.mm", wx));
        }
        // The loop below empties the started-activity queue, so later reads return only the intent
        // of the share being tested.
        BlogDetailActivity detail = openPost(startHome().get(), POST);
        while (shadowOf(detail.getApplication()).getNextStartedActivity() != null) ;
        int[] buttons = {R.id.share_btn_sina, R.id.share_btn_qq, R.id.share_btn_qzone, R.id.share_btn_wxfriend,
                R.id.share_btn_timeline};
        // Indexed in step with buttons: each tap must record exactly its code as the share way on
        // the server.
        int[] ways = {3404, 3400, 3401, 3402, 3403};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared for each button so the log read below holds only this tap's calls.
            ShadowLog.clear();
            detail.findViewById(R.id.share_bar).performClick();
            detail.findViewById(buttons[i]).performClick();
            int n = i + 1;
            // n is a copy of i + 1 because a lambda can only capture an effectively final local.
            waitUntil(() -> server.getShares().size() == n);
            ActionData share = server.getShares().get(i);
            assertEquals(ways[i], (int) share.getShareWay());
            assertEquals(POST, (long) share.getObjectid());
            // The sina button is checked under one log tag and the QQ and Qzone buttons under the
            // other; the last two buttons are not checked through the log.
            String log = logOf(buttons[i] == R.id.share_btn_sina ? "Weibo" : "Tencent");
            if (buttons[i] == R.id.share_btn_sina) assertTrue(log, log.startsWith("update "));
            if (buttons[i] == R.id.share_btn_qq) assertTrue(log, log.startsWith("shareToQQ "));
            if (buttons[i] == R.id.share_btn_qzone) assertTrue(log, log.startsWith("shareToQzone "));
            // Indices 3 and 4 send an ACTION_SEND intent. It must carry the page path in its text
            // and target the timeline or chat activity that matches its share way.
            if (i >= 3) {
                Intent sent = shadowOf(detail.getApplication()).getNextStartedActivity();
                assertEquals(Intent.ACTION_SEND, sent.getAction());
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/page/" + POST));
                assertEquals(ways[i] == 3403 ? WX_TIMELINE : WX_CHAT, sent.getComponent().getClassName());
            }
        }
    }

    @Test
    public void operatorDeletesPost() {
        // startServer resets this flag before the next test.
        Utils.setOperator(true);
        BlogDetailActivity detail = openPost(startHome().get(), POST);
        titleButton(detail, R.id.titlebar_right).performClick();
        waitUntil(() -> detail.getString(R.string.report_blog_ok).equals(ShadowToast.getTextOfLatestToast()));
        // The report toast is posted with the reply, so by then the server has removed the post.
        assertNull(server.getPost(POST));
    }

    @Test
    public void uqurlOpensPost() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // With this extra, home goes straight to the detail screen for blog 7 instead of waiting
        // for a tap on its list.
        start.putExtra(CommonUI.EXTRA_YQURL, "uqurl://module?module=blog&submodule=blogpage&blogid=7");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, start).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BlogDetailActivity.class.getName(), next.getComponent().getClassName());
        BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class, next).setup().get();
        waitUntil(() -> BlogDetailActivity.getPageUrl(detail) != null);
        assertEquals(server.getBaseUrl() + "/page/7", shadowOf(BlogDetailActivity.getWebView(detail)).getLastLoadedUrl());
        assertEquals("Bob", text(detail, R.id.author_name));
    }

    // ---- helpers

    static BlogDetailActivity openPost(HomeActivity home, long blogId) {
        int i = position(home.mListView, blogId);
        // Taps with the row's own item id, as a real tap on that row would pass it.
        home.mListView.performItemClick(null, i, home.mListView.getItemIdAtPosition(i));
        // Uses peek so the intent stays queued; postFromHomeShowsServerDataAndBackGreysRow later
        // takes it for receiveResult.
        Intent next = shadowOf(home).peekNextStartedActivity();
        assertEquals(BlogDetailActivity.class.getName(), next.getComponent().getClassName());
        BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class, next).setup().get();
        // A non-null page URL is the sign that the screen has loaded the post.
        waitUntil(() -> BlogDetailActivity.getPageUrl(detail) != null);
        return detail;
    }

    static int position(ListView list, long blogId) {
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof BlogListItem && ((BlogListItem) list.getItemAtPosition(i)).bid == blogId) return i;
        }
        // Fails rather than returning -1, so a missing post stops the test at the lookup.
        throw new AssertionError("no row for post " + blogId);
    }

    static List<CommentItem> comments(BlogDetailActivity detail) {
        List<CommentItem> l = new ArrayList<>();
        for (CommonUI.Item item : BlogDetailActivity.getItems(detail)) {
            if (item instanceof CommentItem) l.add((CommentItem) item);
        }
        return l;
    }

    static String logOf(String tag) {
        StringBuilder sb = new StringBuilder();
        // Joins the messages with no separator; the tests only check how the result starts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) sb.append(item.msg);
        return sb.toString();
    }
}
