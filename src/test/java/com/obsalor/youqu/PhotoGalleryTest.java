/*
 * Tests the full-screen photo viewer, which is reached from a home list thumbnail and from an
 * image link inside a post page. The viewer is built from the intent the caller started. The tests
 * check its page count, page switching, saving the shown image on long press into Utils.IMAGE_DIR
 * with a toast, and closing on a single tap.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;

import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.ExtendedViewPager;
import com.obsalor.youqu.view.ZoomImageView;
import com.uq.app.blog.api.BlogDTO;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PhotoGalleryTest extends AppTestBase {

    @Test
    public void photoFromHomeOpensSwipesAndSaves() throws Exception {
        authorize();
        HomeActivity home = startHome().get();
        // Taps the first thumbnail of the home list. The post behind it is expected to give the
        // viewer two pages.
        home.findViewById(R.id.main_list_image_first).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoGalleryViewActivity.class.getName(), next.getComponent().getClassName());
        PhotoGalleryViewActivity gallery = Robolectric.buildActivity(PhotoGalleryViewActivity.class, next).setup().get();
        ExtendedViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(1, PhotoGalleryViewActivity.getCurrentPage(gallery));

        // The directory is created first because listFiles returns null for a missing directory.
        // It is then emptied so that the saved image is the only file found.
        new File(Utils.IMAGE_DIR).mkdirs();
        for (File f : new File(Utils.IMAGE_DIR).listFiles()) f.delete();
        ZoomImageView image = PhotoGalleryViewActivity.getCurrentView(gallery).findViewById(R.id.image);
        // The long press only comes once the bitmap has loaded into the view.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        image.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the long-press dialog is the save action.
        dialog.getListView().performItemClick(null, 0, 0);
        File dir = new File(Utils.IMAGE_DIR);
        waitUntil(() -> dir.listFiles() != null && dir.listFiles().length > 0);
        File saved = dir.listFiles()[0];
        // Saved files are named youqu_ followed by digits and an extension, for example
        // youqu_1700000000.jpg.
        assertTrue(saved.getName(), saved.getName().matches("youqu_\\d+\\.\\w+"));
        assertTrue(saved.length() > 0);
        // The toast text is the image_saved string formatted with the saved File.
        waitUntil(() -> gallery.getString(R.string.image_saved, saved).equals(ShadowToast.getTextOfLatestToast()));

        image.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void photoOfRowWhoseFirstCoverHasNoFileOpensViewer() {
        authorize();
        BlogDTO p = new BlogDTO();
        p.setUserid(1L);
        p.setTitle("Two covers");
        // The first cover is "{}", JSON with no file in it. Tapping the first thumbnail must still
        // open the viewer.
        p.setCoverList(List.of("{}", server.fileJson(1)));
        server.addPost(p);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the list has loaded (mState 0) and shows more than one row before tapping
        // the top row.
        waitUntil(() -> home.mState == 0 && home.mListView.getChildCount() > 1);
        home.mListView.getChildAt(0).findViewById(R.id.main_list_image_first).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoGalleryViewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void photoLinkInPageOpensViewer() {
        authorize();
        HomeActivity home = startHome().get();
        BlogDetailActivity detail = BlogDetailTest.openPost(home, BlogDetailTest.POST);
        WebView web = BlogDetailActivity.getWebView(detail);
        // Builds a JSON array holding one string, the file JSON with its quotes escaped, and
        // URL-encodes it as the imglist parameter.
        String list = "[\"" + server.fileJson(6).replace("\"", "\\\"") + "\"]";
        String url = "uqurl://module?module=blog&submodule=blogimg&fileid=6&imglist=" + java.net.URLEncoder.encode(list);
        // True means the page's WebViewClient handled the uqurl link itself instead of loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        Intent next = shadowOf(detail).getNextStartedActivity();
        PhotoGalleryViewActivity gallery = Robolectric.buildActivity(PhotoGalleryViewActivity.class, next).setup().get();
        ExtendedViewPager pager = gallery.findViewById(R.id.view_pager);
        // One entry in imglist gives one page.
        assertEquals(1, pager.getAdapter().getCount());
    }
}
