/*
 * Implements the image-loader callbacks for the blog detail screen with empty bodies, so progress
 * and finished-load notifications sent to this listener change nothing.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

public class BlogDetailImageLoadListener implements OnLoadedListener {
    final BlogDetailActivity activity;

    public BlogDetailImageLoadListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(String url, int total, int loaded) {

    }

    @Override
    public void onLoad(Object tag, String url, int status, Bitmap bmp) {

    }

}
