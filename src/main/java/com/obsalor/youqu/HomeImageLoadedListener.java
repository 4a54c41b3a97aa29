/*
 * Image loader callback for the home portrait.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

public class HomeImageLoadedListener implements OnLoadedListener {
final HomeActivity activity;
public HomeImageLoadedListener(final HomeActivity activity) {
	this.activity = activity;
}
public void onLoad(Object tag, String url, int code,final Bitmap bitmap) {
    // The bitmap goes to the UI thread through HomeBitmapRunnable, because views may only be
    // changed there. The tag, url and code are not looked at.
    activity.runOnUiThread(new HomeBitmapRunnable(this, bitmap));
}
public void onProgress(String url, int progress, int total) {
}
}
