/*
 * Runnable built by MsgAvatarListener. It calls MsgActivity.onAvatarLoaded with the activity taken
 * from the listener.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

/**
 * Carries one loaded avatar to MsgActivity on the UI thread. The bitmap is passed on unchecked.
 */
class MsgAvatarRunnable implements Runnable {
	/**
	 * Kept only to reach the activity through the listener's package-private field.
	 */
	final MsgAvatarListener listener;
	private final long targetId;
	private final int status;
	private final Bitmap bitmap;

	MsgAvatarRunnable(MsgAvatarListener l, long tId, int status, Bitmap bitmap) {
		listener = l;
		targetId = tId;
		this.status = status;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		MsgActivity.onAvatarLoaded(listener.activity, targetId, status,
				bitmap);
	}
}
