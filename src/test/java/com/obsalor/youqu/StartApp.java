package com.obsalor.youqu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obsalor.youqu.view.ScrollLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: Launcher (with YQApplication) against the server replacement, through
 * the first-run guide to home; prints what home shows and saves it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ScrollLayout pages = guide.findViewById(R.id.scroll_layout);
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        Intent toHome = shadowOf(guide).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        ListView list = findList(home.getWindow().getDecorView());
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        System.out.println("Screen: " + home.getClass().getSimpleName());
        printTexts(home.getWindow().getDecorView());
        save(home, "target/start-screen.png");
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + path);
    }
}
