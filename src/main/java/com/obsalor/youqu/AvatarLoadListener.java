/*
 * Receives image-loader callbacks for the avatar and passes each loaded bitmap to the UI thread
 * through AvatarBitmapRunnable; progress reports are ignored.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

public class AvatarLoadListener implements OnLoadedListener {

	final MainMeActivity activity;

	public AvatarLoadListener(MainMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(String url, int pos, int size) {
	}

	@Override
	public void onLoad(Object obj, String url, int size, Bitmap b) {
		this.activity.runOnUiThread(new AvatarBitmapRunnable(this, b));
	}
}
