package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

/**
 * 条目头像回调
 *
 */
public class ImageLoadCallback implements OnLoadedListener {

	final MsgActivity activity;
	private final long targetId; 

	public ImageLoadCallback(MsgActivity activity, long targetId) {
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public void onLoad(Object thisPtr, String resname, int t, Bitmap bitmap) {
		// Hands the bitmap to the UI thread, where onAvatarLoaded runs; targetId tells which row
		// it belongs to.
		activity.runOnUiThread(new ImageLoadRunnable(this, targetId, t, bitmap));
	}

	@Override
	public void onProgress(String resname, int current, int total) {
	}
}
