/*
 * Image loader callback for one row of MsgActivity, tied to the target id given at construction.
 * It sends each result to the UI thread through MsgAvatarRunnable.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

/**
 * 条目头像回调
 *
 */
public class MsgAvatarListener implements OnLoadedListener {

	final MsgActivity activity;
	/**
	 * Identifies the row. The loader's tag plays no part in this.
	 */
	private final long targetId; 

	public MsgAvatarListener(MsgActivity activity, long targetId) {
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public void onLoad(Object tag, String url, int status, Bitmap bitmap) {
		// Hands the bitmap to the UI thread, where onAvatarLoaded runs; targetId tells which row
		// it belongs to.
		activity.runOnUiThread(new MsgAvatarRunnable(this, targetId, status, bitmap));
	}

	/**
	 * Progress is ignored.
	 */
	@Override
	public void onProgress(String url, int current, int total) {
	}
}
