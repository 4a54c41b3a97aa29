/*
 * Drives the discovery screen, and the lists it opens, through Robolectric against the test
 * server. openDiscovery builds the activity and waits for a laid-out list. texts renders every
 * adapter row, and hotRows keeps only the numbered post rows. numbered builds the expected
 * "n.Title" strings from server posts so the two can be compared. rowOfType scrolls to the first
 * item of a given type and returns its view, which tests click to switch topic or to open a post,
 * an author or a user list.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.obsalor.youqu.view.DiscoveryUserItemView;
import com.obsalor.youqu.view.UserListItem;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.category.api.CategoryDTO;
import com.uq.app.user.api.UserData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DiscoveryTest extends AppTestBase {

    /**
     * Returns only once the adapter holds items and the ListView has built child views, so callers
     * can click rows right away.
     */
    static DiscoveryActivity openDiscovery() {
        DiscoveryActivity a = Robolectric.buildActivity(DiscoveryActivity.class).setup().get();
        ListView list = a.findViewById(R.id.discover_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        return a;
    }

    /** Every text the list's adapter renders, row by row. */
    static List<String> texts(ListView list) {
        List<String> out = new ArrayList<>();
        // Passing null as the convert view makes the adapter build a fresh view for every
        // position, so rows scrolled off screen are counted too, not only the visible children.
        for (int i = 0; i < list.getAdapter().getCount(); i++) collectTexts(list.getAdapter().getView(i, null, list), out);
        return out;
    }

    /**
     * Builds the text a numbered hot row shows: ids 25 and 24 give "1.<title of 25>" and "2.<title
     * of 24>", with titles read from the server.
     */
    private List<String> numbered(long... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) out.add((i + 1) + "." + server.getPost(ids[i]).getTitle());
        return out;
    }

    private static List<String> hotRows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Only texts that start with digits and a dot are kept, which drops category names,
        // nicknames and tab labels.
        for (String t : texts(list)) if (t.matches("\\d+\\..*")) rows.add(t);
        return rows;
    }

    /** Scrolls the row holding the first item of that type into view and returns it. */
    private static View rowOfType(ListView list, int type) {
        int row = 0;
        while (((CommonUI.Item) list.getItemAtPosition(row)).type != type) row++;
        // Callers must ask for a type the adapter holds, since the search above stops only on a
        // match.
        list.setSelection(row);
        // Lets the selection take effect and lay out before the child is looked up.
        waitUntil(() -> true);
        // Child views are indexed from the first visible row, so the adapter position is shifted
        // by getFirstVisiblePosition.
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    @Test
    public void showsCategoriesUsersTopicsAndSwitchesTopic() {
        authorize();
        DiscoveryActivity a = openDiscovery();
        ListView list = a.findViewById(R.id.discover_list);
        List<String> shown = texts(list);
        for (CategoryDTO c : server.getCategories()) assertTrue(c.getCategoryname(), shown.contains(c.getCategoryname()));
        for (long uid : new long[] {1, 2, 3, 4, 5}) assertTrue(shown.contains(server.getUser(uid).getPetname()));
        assertTrue(shown.contains("Funniest ever") && shown.contains("Funniest lately"));
        // The default topic lists posts 1, 5, 9, 18 and 19 in that order, numbered 1 to 5.
        assertEquals(numbered(1, 5, 9, 18, 19), hotRows(list));

        // Clicking the second title on the type 4 row switches the hot list to the other topic,
        // whose rows are posts 25, 24, 22 and 21.
        rowOfType(list, 4).findViewById(R.id.discovery_title_2_tv).performClick();
        assertEquals(numbered(25, 24, 22, 21), hotRows(list));

        // The first type 3 row is the top hot post, now post 25, so its click must start the
        // detail screen for that id.
        View hot = rowOfType(list, 3);
        list.performItemClick(hot, list.getPositionForView(hot), 0);
        Intent toPost = shadowOf(a).getNextStartedActivity();
        assertEquals(25L, toPost.getLongExtra("blog_id", 0));
        BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class, toPost).setup().get();
        // Waits until the detail web view has loaded the page URL built from the server base and
        // the post id.
        waitUntil(() -> (server.getBaseUrl() + "/page/25").equals(shadowOf(BlogDetailActivity.getWebView(detail)).getLastLoadedUrl()));
        assertEquals("Eve", text(detail, R.id.author_name));

        // head_2_layout on the first type 1 row opens user 2, and the json_data extra carries that
        // user's data, checked by a phrase in it.
        rowOfType(list, 1).findViewById(R.id.head_2_layout).performClick();
        Intent toAuthor = shadowOf(a).getNextStartedActivity();
        assertEquals(2L, toAuthor.getLongExtra("uid", 0));
        assertTrue(toAuthor.getStringExtra("json_data").contains("Cats and coffee"));
    }

    @Test
    public void refreshKeepsPostsOfSelectedTopic() {
        authorize();
        DiscoveryActivity a = openDiscovery();
        ListView list = a.findViewById(R.id.discover_list);
        rowOfType(list, 4).findViewById(R.id.discovery_title_2_tv).performClick();
        // Keeps the list object itself so the wait below can tell when a refresh has replaced it.
        List<?> before = DiscoveryActivity.getItems(a);
        // Returns to the top row before the pull gesture.
        list.setSelection(0);
        waitUntil(() -> true);
        pull(a.findViewById(R.id.pull_refresh_view));
        // Compares by reference, which relies on the refresh replacing the items list rather than
        // changing it in place.
        waitUntil(() -> DiscoveryActivity.getItems(a) != before);
        // The refreshed list must still show the topic chosen before the pull, not the default
        // one.
        assertEquals(numbered(25, 24, 22, 21), hotRows(list));
    }

    @Test
    public void funUserListsPageAndRowOpensUserPosts() {
        // Adds 22 users, each to both fun-user lists (false and true), so each list needs more
        // than one page.
        for (int i = 0; i < 22; i++) {
            UserData u = new UserData();
            u.setPetname("Fan " + i);
            long id = server.addUser(u, null).getUserid();
            server.addFunUser(false, id);
            server.addFunUser(true, id);
        }
        authorize();
        DiscoveryActivity d = openDiscovery();
        ListView dl = d.findViewById(R.id.discover_list);
        for (int type = 1; type <= 2; type++) {
            View rowView = rowOfType(dl, type);
            assertTrue(rowView instanceof DiscoveryUserItemView);
            dl.performItemClick(rowView, dl.getPositionForView(rowView), 0);
            Intent toList = shadowOf(d).getNextStartedActivity();
            // The row of type 1 opens the user list with type 2, and the row of type 2 opens it
            // with type 3.
            assertEquals(type == 1 ? 2 : 3, toList.getIntExtra("type", 0));
            UserListActivity u = Robolectric.buildActivity(UserListActivity.class, toList).setup().get();
            ListView list = u.findViewById(R.id.share_user_list);
            // The expected totals are the 22 added users plus the 5 and 3 users the two server
            // lists already hold.
            int total = type == 1 ? 27 : 25;
            pull(u.findViewById(R.id.share_user_refresh_view));
            // A pull loads a first page of 21 rows; selecting row 20, the last one, then loads the
            // rest until the adapter holds the total.
            waitUntil(() -> list.getAdapter().getCount() == 21);
            list.setSelection(20);
            waitUntil(() -> list.getAdapter().getCount() == total);
            // Fan 21, the last user added, is only looked for after the whole list has loaded.
            assertTrue(texts(list).contains("Fan 21"));
            int last = total - 1;
            list.setSelection(last);
            waitUntil(() -> true);
            // The last row is clicked through its visible child, found with the same
            // first-visible-position offset as in rowOfType.
            list.performItemClick(list.getChildAt(last - list.getFirstVisiblePosition()), last, 0);
            Intent toPosts = shadowOf(u).getNextStartedActivity();
            assertEquals(BlogCateListActivity.class.getName(), toPosts.getComponent().getClassName());
            assertEquals(((UserListItem) list.getAdapter().getItem(last)).uid, toPosts.getLongExtra("uid", 0));
            // The last row belongs to Fan 21, so the posts screen is titled with that nickname.
            assertEquals("Fan 21", toPosts.getStringExtra("title"));
        }
    }

    @Test
    public void topicListPages() {
        // Adds posts 1 to 20 to topic 5002, which already holds 25, 24, 22 and 21, giving 24 posts
        // in all.
        for (BlogDTO p : server.getPosts()) if (p.getBlogid() <= 20) server.addTopicPost(5002, p.getBlogid());
        authorize();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoveryBlogListActivity.class)
                .putExtra("category_id", 5002L).putExtra("title", "Funniest lately");
        DiscoveryBlogListActivity a = Robolectric.buildActivity(DiscoveryBlogListActivity.class, intent).setup().get();
        // Waits for mState to be 0 and for a first page of 21 rows.
        waitUntil(() -> a.mState == 0 && a.mItems != null && a.mItems.size() == 21);
        a.mListView.setSelection(20);
        waitUntil(() -> BlogCateListTest.shownIds(a).size() == 24);
        // Order is newest id first: the topic's own four posts come first, then post 20 from the
        // added ones.
        assertEquals(List.of(25L, 24L, 22L, 21L, 20L), BlogCateListTest.shownIds(a).subList(0, 5));
    }
}
