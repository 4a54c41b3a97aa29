/*
 * Passes the author avatar from the image loader to BlogCateListActivity.setAvatarOf, using
 * runOnUiThread so the header is changed only on the UI thread.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

/**
 * Sets the author header's avatar on the UI thread once the loader has it.
 */
public class BlogCateListAvatarListener implements OnLoadedListener {
final BlogCateListActivity activity;
public BlogCateListAvatarListener(final BlogCateListActivity activity) {
	this.activity = activity;
}
/**
 * tag, url and code are ignored, so every finished load reaches setAvatarOf, even one that carries
 * a null bitmap.
 */
public void onLoad(Object tag, String url, int code, final Bitmap bitmap) {
    activity.runOnUiThread(new Runnable() {
        public void run() {
            BlogCateListActivity.setAvatarOf(activity, bitmap);
        }
    });
}
/**
 * Progress is ignored.
 */
public void onProgress(String url, int progress, int total) {
}
}
