/*
 * These tests cover the post list screen in its four modes, each picked by intent extras. A
 * category_id, uid or tag_id alone picks one mode, and tag_id -1000 together with uid picks
 * favourites. Each test compares, in order, the blog ids of the list's post rows with ids filtered
 * from the server's posts. Paging is exercised by selecting the last adapter row and waiting for
 * the list to grow. open returns only after the screen has settled, on either a loaded list or its
 * empty view.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.view.BlogListItem;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.category.api.TagDTO;
import com.uq.app.user.api.UserData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BlogCateListTest extends AppTestBase {

    static BlogCateListActivity open(Intent intent) {
        BlogCateListActivity a = Robolectric.buildActivity(BlogCateListActivity.class, intent).setup().get();
        // Both ends are accepted, items arriving or the empty view showing, so an empty list does
        // not run into the 15-second timeout.
        waitUntil(() -> a.mState == 0 && (a.mItems != null || a.mEmpty.isShown()));
        return a;
    }

    static Intent list(String key, long id) {
        // The id goes in as a long extra, and every list gets the title "t".
        return new Intent(RuntimeEnvironment.getApplication(), BlogCateListActivity.class).putExtra(key, id).putExtra("title", "t");
    }

    static List<Long> shownIds(BlogListActivity a) {
        List<Long> ids = new ArrayList<>();
        // Only post rows count; other item kinds in mItems are skipped, and the rows keep their
        // display order.
        for (CommonUI.Item i : a.mItems) if (i instanceof BlogListItem) ids.add(((BlogListItem) i).bid);
        return ids;
    }

    private List<Long> serverIds(java.util.function.Predicate<BlogDTO> p) {
        List<Long> ids = new ArrayList<>();
        // Keeps the server's order, since the tests compare it with the order on screen.
        for (BlogDTO b : server.getPosts()) if (p.test(b)) ids.add(b.getBlogid());
        return ids;
    }

    @Test
    public void categoryListShowsItsPostsAndPages() {
        authorize();
        // These 18 posts plus the seeded ones in category 1 must make more than the 20 rows of a
        // first page, or subList(0, 20) below would fail.
        for (int i = 0; i < 18; i++) {
            BlogDTO p = new BlogDTO();
            p.setUserid(1L);
            p.setTitle("Joke " + i);
            p.setCategoryId(1L);
            server.addPost(p);
        }
        DiscoveryActivity d = DiscoveryTest.openDiscovery();
        ListView dl = d.findViewById(R.id.discover_list);
        // The first discovery row's first category cell opens the category titled "Funny", whose
        // posts the test then filters by category 1.
        dl.getChildAt(0).findViewById(R.id.discovery_category_layout_1).performClick();
        Intent intent = shadowOf(d).getNextStartedActivity();
        assertEquals("Funny", intent.getStringExtra("title"));
        BlogCateListActivity a = open(intent);
        List<Long> all = serverIds(b -> b.getCategoryId() == 1L);
        assertEquals(all.subList(0, 20), shownIds(a));
        // Selecting the last row makes the list request the next page; the wait then expects every
        // category post to be shown.
        a.mListView.setSelection(a.mListView.getAdapter().getCount() - 1);
        waitUntil(() -> shownIds(a).size() == all.size());
        assertEquals(all, shownIds(a));
    }

    @Test
    public void authorListShowsHeaderAndTheirPosts() {
        authorize();
        UserData bob = server.getUser(2);
        // Author mode also receives the user itself as Gson JSON in json_data, which is where the
        // header's description comes from.
        Intent intent = list("uid", 2).putExtra("json_data", new com.google.gson.Gson().toJson(bob));
        BlogCateListActivity a = open(intent);
        assertEquals(1, a.mListView.getHeaderViewsCount());
        assertEquals("Cats and coffee", text(a, R.id.description));
        List<Long> posts = serverIds(b -> b.getUserid() == 2L);
        assertEquals(posts, shownIds(a));
        // Position 1, because the header takes position 0, so this taps the author's first post.
        a.mListView.performItemClick(a.mListView.getChildAt(1), 1, 0);
        Intent toPost = shadowOf(a).getNextStartedActivity();
        assertEquals((long) posts.get(0), toPost.getLongExtra("blog_id", 0));
        BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class, toPost).setup().get();
        assertEquals("Bob", text(detail, R.id.author_name));
    }

    @Test
    public void authorWithPlainPortraitNameOpens() {
        authorize();
        UserData bob = server.getUser(2);
        // A bare file name in place of the JSON portrait value; the screen must still open and
        // show the description.
        bob.setPortrait("bob.png");
        BlogCateListActivity a = open(list("uid", 2).putExtra("json_data", new com.google.gson.Gson().toJson(bob)));
        assertEquals("Cats and coffee", text(a, R.id.description));
    }

    @Test
    public void tagListShowsTaggedPostsAndPagesByLastId() {
        TagDTO cats = new TagDTO();
        cats.setTagname("cats");
        for (int i = 0; i < 21; i++) {
            BlogDTO p = new BlogDTO();
            p.setUserid(2L);
            p.setTitle("Cat " + i);
            p.setTagList(List.of(cats));
            server.addPost(p);
        }
        authorize();
        // Opens by tag_id 1 but compares with the posts whose first tag is "cats", so the test
        // relies on the server giving that tag id 1.
        BlogCateListActivity a = open(list("tag_id", 1));
        List<Long> all = serverIds(b -> b.getTagList() != null && "cats".equals(b.getTagList().get(0).getTagname()));
        assertEquals(all.subList(0, 20), shownIds(a));
        a.mListView.setSelection(a.mListView.getAdapter().getCount() - 1);
        // The 21 tagged posts fill more than one 20-row page, so a second page must load for the
        // count to pass 20.
        waitUntil(() -> shownIds(a).size() > 20);
        assertEquals(all, shownIds(a));
    }

    @Test
    public void favouritesListShowsFavouritedPost() {
        authorize();
        long uid = YQEngine.singleton().getUserMgr().getUID();
        BlogCateListActivity a = open(list("tag_id", -1000).putExtra("uid", uid));
        // The visitor has no favourites at first, so the empty view shows the list-empty tip.
        assertTrue(a.mEmpty.isShown());
        assertEquals(a.getString(R.string.bloglist_empty), text(a.mEmpty, R.id.emtpy_tip));
        // Adds post 7 through BlogMgr and waits for the server to hold it; the open list does not
        // change by itself.
        YQEngine.singleton().getBlogMgr().requestFavoriteAdd(7, 0, 0, uid);
        waitUntil(() -> server.getFavorites(uid).contains(7L));
        // Only a pull-to-refresh reloads the favourites, after which the empty view must be gone.
        pull(a.findViewById(R.id.updatebar));
        waitUntil(() -> a.mState == 0 && a.mItems != null && !a.mItems.isEmpty());
        assertEquals(List.of(7L), shownIds(a));
        assertFalse(a.mEmpty.isShown());
    }

    @Test
    public void emptyCategoryShowsEmptyView() {
        authorize();
        // The seed has no posts in category 5.
        BlogCateListActivity a = open(list("category_id", 5));
        assertTrue(a.mEmpty.isShown());
    }
}
