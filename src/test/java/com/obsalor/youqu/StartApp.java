/*
 * Starts the app as a user would, from Launcher through the first-run guide, and waits until the
 * home list shows more than two entries. It then prints every text found on the home screen and
 * saves a PNG picture of the screen.
 */
package com.obsalor.youqu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Launcher (with YQApplication) against the server replacement, through
 * the first-run guide to home; prints what home shows and saves it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Load the native graphics runtime on this thread first: an app worker loading it can abort the JVM.
        Bitmap first = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        new Canvas(first).drawColor(Color.WHITE);
        // Four bytes hold exactly the one ARGB_8888 pixel of the 1×1 bitmap.
        first.copyPixelsToBuffer(ByteBuffer.allocate(4));
        HomeActivity home = startFromLauncher();
        ListView list = home.mListView;
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        System.out.println("Screen: " + home.getClass().getSimpleName());
        // collectTexts fills the list it is given from the view tree, which is printed one text
        // per line.
        for (String t : collectTexts(home.getWindow().getDecorView(), new ArrayList<>())) System.out.println("  " + t);
        save(home, "target/start-screen.png");
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width or
        // height, so this needs a view that has been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
