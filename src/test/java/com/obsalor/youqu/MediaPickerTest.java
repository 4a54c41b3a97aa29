/*
 * Tests the media picker against a MediaStore provider that the test registers. addImage writes a
 * real PNG to external storage and adds a matching row to the shared rows list. Media answers
 * queries from those rows, and scanning decides whether the media scanner query returns a row.
 * Tests open the picker, wait for the album list, open an album and tap grid cells with real touch
 * events, then read the activity result, the dialog or the toast.
 */
package com.obsalor.youqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.obsalor.youqu.mediapicker.MediaPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes Bitmap pixels and PNG compression produce real image data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaPickerTest extends AppTestBase {
    /**
     * Each row is {_id, _data, datetaken, width, height, bucket name, bucket id}; the list is
     * static so the provider instance can read it.
     */
    static final ArrayList<Object[]> rows = new ArrayList<>();
    /**
     * When false the scanner query returns null; when true it returns a single row.
     */
    static boolean scanning;

    /** The host's MediaStore: images with _id, _data, datetaken, width, height, bucket name and id. */
    public static class Media extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
            // Any URI whose path mentions media_scanner is treated as the scanner status query.
            if (uri.getPath().contains("media_scanner")) {
                if (!scanning) return null;
                MatrixCursor s = new MatrixCursor(proj);
                s.addRow(new Object[] { "external" });
                return s;
            }
            MatrixCursor c = new MatrixCursor(proj);
            String last = uri.getLastPathSegment();
            for (Object[] r : rows) {
                // A numeric last path segment asks for one image by _id; other URIs list all rows.
                if (last.matches("\\d+") && !String.valueOf(r[0]).equals(last)) continue;
                // Any selection is taken to filter by bucket id, compared as text with the first
                // argument.
                if (sel != null && !String.valueOf(r[6]).equals(args[0])) continue;
                Object[] out = new Object[proj.length];
                for (int i = 0; i < proj.length; i++) {
                    // Maps each requested column to its index in a row; columns not in the list
                    // are answered with 0, so a projection of _data and orientation gives the path
                    // and 0.
                    int k = Arrays.asList("_id", "_data", "datetaken", "width", "height", "bucket_display_name", "bucket_id").indexOf(proj[i]);
                    out[i] = k < 0 ? 0 : r[k];
                }
                c.addRow(out);
            }
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void mediaStore() {
        rows.clear();
        // Resets the shared state for each test and registers the provider under the MediaStore
        // authority, so the picker's queries reach it.
        scanning = false;
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
    }

    /** Writes a noisy PNG into the bucket's folder on external storage and lists it in the MediaStore. */
    static Uri addImage(String name, int w, int h, String bucket, int bucketId) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Seeding with the name's hash gives each file the same pixels on every run.
        Random rnd = new Random(name.hashCode());
        // Only every second pixel in each direction is set, with full alpha and a random colour.
        for (int y = 0; y < h; y += 2) for (int x = 0; x < w; x += 2) b.setPixel(x, y, 0xff000000 | rnd.nextInt());
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        // Ids start at 10 and follow insertion order; datetaken is 1000 minus the id, so later
        // images are older: a.png gets id 10 and date 990.
        long id = 10 + rows.size();
        rows.add(new Object[] { id, f.getPath(), 1000L - id, w, h, bucket, bucketId });
        // The returned URI ends in the id, which is how query picks out the single row.
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at one spot make a tap; the wait then runs any queued work.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(() -> true);
    }

    @Test
    public void picksTwoImagesOfAFolder() throws Exception {
        Uri first = addImage("a.png", 300, 200, "Camera", 111);
        addImage("b.png", 300, 200, "Camera", 111);
        Uri third = addImage("c.png", 200, 300, "Camera", 111);
        // Three images in bucket 111 and one in bucket 222 make two albums.
        addImage("d.png", 300, 200, "Shots", 222);
        MediaPicker picker = Robolectric.buildActivity(MediaPicker.class).setup().get();
        ListView albums = picker.findViewById(R.id.albums);
        waitUntil(() -> albums.getAdapter().getCount() == 2 && albums.getChildCount() == 2);

        albums.performItemClick(albums.getChildAt(0), 0, 0);
        View grid = picker.findViewById(R.id.gridview);
        waitUntil(() -> grid.getWidth() > 0);
        // The grid padding is 4 dp in pixels; a cell is taken to span the grid width minus padding
        // on both sides, one cell per row.
        int pad = (int) (4 * picker.getResources().getDisplayMetrics().density);
        int cell = grid.getWidth() - 2 * pad;
        tap(grid, pad + 10, pad + 10);
        // The y offset skips two cells and their gaps to reach the third row; with a 4-pixel pad
        // and 472-pixel cells, y = 4 + 2 × 476 + 10 = 966.
        tap(grid, pad + 10, pad + 2 * (cell + pad) + 10);
        picker.findViewById(R.id.save).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result lists follow pick order: the URIs and file paths of the first and third
        // images in bucket 111.
        assertEquals(Arrays.asList(first, third), result.getParcelableArrayListExtra("uris"));
        assertEquals(Arrays.asList(rows.get(0)[1], rows.get(2)[1]), result.getStringArrayListExtra("paths"));
    }

    @Test
    public void searchingTipClosesWhenPickerStops() throws Exception {
        addImage("a.png", 300, 200, "Camera", 111);
        // With the scanner reporting a row, opening an album shows a tip dialog, which stopping
        // the picker must dismiss.
        scanning = true;
        ActivityController<MediaPicker> c = Robolectric.buildActivity(MediaPicker.class).setup();
        ListView albums = c.get().findViewById(R.id.albums);
        waitUntil(() -> albums.getChildCount() == 1);
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        c.pause().stop();
        assertFalse(tip.isShowing());
    }

    @Test
    public void tinyFileIsRefusedWithTip() throws Exception {
        // A 4 by 4 image makes a file the picker refuses: tapping it shows picked_error and leaves
        // the pick list empty.
        addImage("tiny.png", 4, 4, "Camera", 111);
        MediaPicker picker = Robolectric.buildActivity(MediaPicker.class).setup().get();
        ListView albums = picker.findViewById(R.id.albums);
        waitUntil(() -> albums.getChildCount() == 1);
        albums.performItemClick(albums.getChildAt(0), 0, 0);
        View grid = picker.findViewById(R.id.gridview);
        waitUntil(() -> grid.getWidth() > 0);
        tap(grid, 20, 20);
        assertEquals(picker.getString(R.string.picked_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, picker.getPickerData().size());
    }
}
