/*
 * Exercises the message inbox end to end against the local test server that AppTestBase exposes as
 * server. Each test signs in, seeds messages for the signed-in user through send, builds the
 * activity under test, and polls with waitUntil until the asynchronously loaded list or badge
 * shows the expected state. The tests cover paging past the first page, turning a message link
 * into a BlogDetailActivity launch, and the unread badge clearing once the inbox has been opened.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.MsgListItem;
import com.uq.app.message.api.MessageData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MsgTest extends AppTestBase {

    /**
     * Adds one message for uid on the server and returns what addMessage returns. The title
     * doubles as the content, so either field identifies the message; a null url gives a message
     * without a link.
     */
    private MessageData send(long uid, String title, String url) {
        MessageData m = new MessageData();
        m.setSenderid(uid);
        m.setTitle(title);
        m.setContent(title);
        m.setUrl(url);
        return server.addMessage(uid, m);
    }

    @Test
    public void inboxListsPagesAndOpensPost() {
        authorize();
        long uid = YQEngine.singleton().getUserMgr().getUID();
        long blogId = server.getPosts().get(0).getBlogid();
        // The linked message is sent first and then 24 plain ones, 25 in all. The list shows
        // newest first, so "first" ends up near the bottom and can only be reached after paging.
        send(uid, "first", "uqurl://module?module=blog&submodule=blogpage&blogid=" + blogId);
        for (int i = 0; i < 24; i++) send(uid, "m" + i, null);

        MsgActivity msgs = Robolectric.buildActivity(MsgActivity.class).setup().get();
        ListView list = msgs.findViewById(R.id.message_list);
        // Exactly 21 entries means only part of the 25 has loaded. The rest has to come from a
        // further load.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);

        // Selecting row 20, the last loaded one, is what the test relies on to make the list fetch
        // the remaining messages.
        list.setSelection(20);
        int total = server.getMessages(uid).size();
        waitUntil(() -> list.getAdapter().getCount() == total);

        // The assertion expects "first" at index total − 2, so exactly one entry sorts below it,
        // for example index 23 when total is 25.
        int first = total - 2;
        assertEquals("first", ((MsgListItem) list.getAdapter().getItem(first)).title);
        // Click positions count header rows, so the adapter index is shifted by
        // getHeaderViewsCount() before clicking.
        list.performItemClick(null, first + list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(msgs).getNextStartedActivity();
        assertEquals(BlogDetailActivity.class.getName(), open.getComponent().getClassName());
        // A default of 0 makes a missing blog_id extra fail against the real id.
        assertEquals(blogId, open.getLongExtra("blog_id", 0));
    }

    @Test
    public void linksWithoutQueryOrWithOddParamsOpenSafely() {
        authorize();
        long uid = YQEngine.singleton().getUserMgr().getUID();
        long blogId = server.getPosts().get(0).getBlogid();
        // Three awkward links: one with no query, one whose push parameter has no value, and one
        // whose blogid is not a number.
        send(uid, "bare", "uqurl://module");
        send(uid, "flag", "uqurl://module?module=blog&submodule=blogpage&push&blogid=" + blogId);
        send(uid, "word", "uqurl://module?module=blog&submodule=blogpage&blogid=latest");
        MsgActivity msgs = Robolectric.buildActivity(MsgActivity.class).setup().get();
        ListView list = msgs.findViewById(R.id.message_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        int h = list.getHeaderViewsCount();
        // With newest first, "bare" (sent first) is at index 2 and "word" (sent last) at index 0.
        assertEquals("bare", ((MsgListItem) list.getAdapter().getItem(2)).title);
        list.performItemClick(null, 2 + h, 0);
        // A link with no module parameters must start nothing rather than fail.
        assertNull(shadowOf(msgs).getNextStartedActivity());
        list.performItemClick(null, 1 + h, 0);
        // The valueless push flag must not stop blogid from being read.
        assertEquals(blogId, shadowOf(msgs).getNextStartedActivity().getLongExtra("blog_id", 0));
        list.performItemClick(null, h, 0);
        // Only the target screen is checked here, because blogid "latest" gives no numeric id to
        // compare.
        assertEquals(BlogDetailActivity.class.getName(), shadowOf(msgs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreadCountShowsInMenuAndResetsAfterReading() {
        authorize();
        long uid = YQEngine.singleton().getUserMgr().getUID();
        for (int i = 0; i < 3; i++) send(uid, "m" + i, null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView count = home.findViewById(R.id.msg_count);
        // The badge is filled in asynchronously, so the test waits for it to become visible before
        // reading its text.
        waitUntil(() -> count.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(server.getUnreadCount(uid)), count.getText().toString());

        // Opening the inbox is what marks the messages read on the server. The home activity built
        // above must then drop its badge without being rebuilt.
        Robolectric.buildActivity(MsgActivity.class).setup();
        waitUntil(() -> server.getUnreadCount(uid) == 0 && count.getVisibility() == View.GONE);
        assertTrue(home.findViewById(R.id.msg_indicator).getVisibility() == View.VISIBLE);
    }
}
