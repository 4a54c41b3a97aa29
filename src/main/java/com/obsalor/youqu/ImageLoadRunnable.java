package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Carries one loaded avatar to MsgActivity on the UI thread. The bitmap is passed on unchecked.
 */
class ImageLoadRunnable implements Runnable {
	final ImageLoadCallback listener;
	private final long targetId;
	private final int t;
	private final Bitmap bitmap;

	ImageLoadRunnable(ImageLoadCallback l, long tId, int t, Bitmap bitmap) {
		listener = l;
		targetId = tId;
		this.t = t;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		MsgActivity.onAvatarLoaded(listener.activity, targetId, t,
				bitmap);
	}
}
