/*
 * Exercises the home feed screen, its caches and the engine parts it relies on against the test
 * server. Every test first signs in a visitor through authorize; startHome returns a controller
 * for a set-up home activity. Feed tests add posts on the server, pull to refresh or scroll, then
 * wait for mState 0 and the expected rows. Other tests reach past the screen into BlogIdDao,
 * FileCacheMgr and the message looper directly.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.obsalor.youqu.engine.FileCacheMgr;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.engine.YQMessageLooper;
import com.obsalor.youqu.engine.dao.BlogIdDao;
import com.obsalor.youqu.view.BlogListItem;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    @Before
    public void signInVisitor() {
        authorize();
    }

    /**
     * Reads the title of a visible child, so the row counts from the first visible position, not
     * from the adapter.
     */
    private static String title(ListView list, int row) {
        return text(list.getChildAt(row), R.id.main_list_title_txt);
    }

    /**
     * The new-post tip uses a custom toast view, so its text is read from toast_text rather than
     * through getTextOfLatestToast.
     */
    private static String latestCustomToast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.toast_text);
    }

    @Test
    public void listsNewestPostsOfServer() {
        HomeActivity home = startHome().get();
        List<BlogDTO> posts = server.getPosts();
        for (int i = 0; i < 3; i++) {
            assertEquals(posts.get(i).getTitle(), title(home.mListView, i));
        }
        // The first load reports 20 new posts in the tip.
        assertEquals(home.getString(R.string.blog_new_tip_format, 20), latestCustomToast());
    }

    @Test
    public void pullToRefreshShowsNewPostWithTip() {
        HomeActivity home = startHome().get();
        BlogDTO p = new BlogDTO();
        p.setUserid(1L);
        p.setTitle("Fresh from the oven");
        server.addPost(p);
        pull(home.findViewById(R.id.pull_header));
        waitUntil(() -> home.mState == 0 && "Fresh from the oven".equals(title(home.mListView, 0)));
        // After the pull, only the one added post counts as new.
        assertEquals(home.getString(R.string.blog_new_tip_format, 1), latestCustomToast());
    }

    @Test
    public void refreshKeepsNewIdsWhenIdStoreIsFull() {
        List<Long> old = new java.util.ArrayList<>();
        // Fills the id store with 500 ids, 1001 to 1500, before the first load; afterwards the
        // newest server post's id must still be stored.
        for (long i = 1; i <= 500; i++) old.add(1000 + i);
        BlogIdDao.Instance().insertBlogIds(old);
        startHome();
        assertTrue(BlogIdDao.Instance().queryBlogIds().contains(server.getPosts().get(0).getBlogid()));
    }

    @Test
    public void reusedRowOfAuthorWithoutNameShowsNoTag() {
        HomeActivity home = startHome().get();
        BlogDTO p = new BlogDTO();
        p.setUserid(server.addUser(new UserData(), null).getUserid());
        p.setTitle("Nameless");
        server.addPost(p);
        pull(home.findViewById(R.id.pull_header));
        waitUntil(() -> home.mState == 0 && "Nameless".equals(title(home.mListView, 0)));
        // The post's author was added with no nickname, so the top row's tag text must come out
        // empty rather than keep a value from an earlier use of that row view.
        assertEquals("", text(home.mListView.getChildAt(0), R.id.main_list_tag_txt));
    }

    @Test
    public void scrollingToEndAppendsNextPage() {
        HomeActivity home = startHome().get();
        ListView list = home.mListView;
        // Selecting the last adapter row loads more posts; the wait ends once every server post is
        // in the adapter.
        list.setSelection(list.getAdapter().getCount() - 1);
        waitUntil(() -> list.getAdapter().getCount() == server.getPosts().size());
        List<BlogDTO> posts = server.getPosts();
        BlogListItem last = (BlogListItem) list.getAdapter().getItem(posts.size() - 1);
        assertEquals((long) posts.get(posts.size() - 1).getBlogid(), last.bid);
        // A click on the title bar's title must scroll the list back to the first row.
        home.findViewById(R.id.title_bar).findViewById(R.id.titlebar_title).performClick();
        waitUntil(() -> list.getFirstVisiblePosition() == 0);
    }

    @Test
    public void topRowShowsPhotosAndOpensAuthorAndPhotoViewer() {
        HomeActivity home = startHome().get();
        BlogDTO top = server.getPosts().get(0);
        View row = home.mListView.getChildAt(0);
        ImageView first = row.findViewById(R.id.main_list_image_first);
        // Waits for the first image to be loaded as a bitmap before clicking.
        waitUntil(() -> first.getDrawable() instanceof BitmapDrawable);
        // The tag opens the author's posts by uid, and the first image opens the photo viewer by
        // blog id.
        row.findViewById(R.id.main_list_tag_txt).performClick();
        Intent author = shadowOf(home).getNextStartedActivity();
        assertEquals(BlogCateListActivity.class.getName(), author.getComponent().getClassName());
        assertEquals((long) top.getUserid(), author.getLongExtra("uid", 0));
        first.performClick();
        Intent photos = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoGalleryViewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals((long) top.getBlogid(), photos.getLongExtra("blog_id", 0));
    }

    @Test
    public void fullFileCacheDeletesOldestFile() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File old = new File(dir, "old.jpg"), fresh = new File(dir, "fresh.jpg");
        java.nio.file.Files.write(old.toPath(), new byte[8]);
        java.nio.file.Files.write(fresh.toPath(), new byte[8]);
        FileCacheMgr.Instance().addFile(old.getPath());
        // The pause separates the two adds in time, so the first file is the older one.
        Thread.sleep(5);
        // Sets the configured file cache size to 256 << 20, which is 268,435,456; after that,
        // adding the newer file must delete the older one and keep itself.
        YQEngine.singleton().getConfig().setFileCacheSize(256 << 20);
        FileCacheMgr.Instance().addFile(fresh.getPath());
        assertFalse(old.exists());
        assertTrue(fresh.exists());
    }

    @Test
    public void listenerLeavingInItsCallbackLetsTheNextOneRun() {
        YQMessageLooper looper = YQEngine.singleton().getMessageLooper();
        // Removing a listener that was never registered must not throw.
        looper.unregisterReceiver("/never/registered", m -> { });
        List<String> got = new ArrayList<>();
        looper.registerReceiver("/test/event", new YQMessageLooper.OnMessageListener() {
            public void onMessage(Message m) {
                // The first listener unregisters itself during dispatch; the second, registered
                // after it, must still get the same message, and in that order.
                looper.unregisterReceiver("/test/event", this);
                got.add("first");
            }
        });
        looper.registerReceiver("/test/event", m -> got.add("second"));
        looper.sendMessage("/test/event", new Message());
        assertEquals(List.of("first", "second"), got);
    }

    @Test
    public void overlayGuideShowsOnceAndTouchHidesIt() {
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = controller.get();
        // The guide overlay is shown on the first start, and one touch down hides it.
        View guide = HomeActivity.getGuideView(home);
        assertTrue(guide.isShown());
        long t = SystemClock.uptimeMillis();
        guide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(guide.isShown());
        controller.pause().stop().destroy();
        // Once the activity is destroyed, a second start has no guide view at all.
        assertNull(HomeActivity.getGuideView(startHome().get()));
    }

    @Test
    public void sideMenuShowsSignedInNickname() {
        signIn("ann@example.com", "ann-pass");
        HomeActivity home = startHome().get();
        View menu = home.findViewById(R.id.slide_menu_view);
        ((ViewGroup) home.findViewById(R.id.title_bar).findViewById(R.id.titlebar_left)).getChildAt(0).performClick();
        // The first child of the title bar's left group, clicked above, opens the side menu; the
        // wait lets it show.
        waitUntil(() -> menu.isShown());
        assertEquals("Ann", text(home, R.id.slide_menu_nickname));
    }

    @Test
    public void serverDownShowsCachedListAndErrorTip() {
        List<BlogDTO> posts = server.getPosts();
        // A first start with the server up fills the cache. The new activity, started after the
        // server stops, must show those posts both before and after the network error toast.
        startHome().pause().stop().destroy();
        server.stop();
        // Clears the toast from the first start, so the wait below only ends on a new one.
        ShadowToast.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(posts.get(0).getTitle(), title(home.mListView, 0));
        waitUntil(() -> home.mState == 0 && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.str_err_network), ShadowToast.getTextOfLatestToast());
        assertEquals(posts.get(0).getTitle(), title(home.mListView, 0));
    }

    @Test
    public void shownRowsAreReportedAsExposures() {
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = controller.get();
        long firstId = server.getPosts().get(0).getBlogid();
        // Marks the app's process as cached, so it appears to be in the background when the
        // activity stops.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(home.getPackageName(), 1, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(app));
        controller.pause().stop();
        waitUntil(() -> server.getExposures().contains(firstId));
        // At least every visible row but one must have been reported.
        assertTrue(server.getExposures().size() >= home.mListView.getChildCount() - 1);
    }
}
