/*
 * Carries a loaded thumbnail for a user id and kind, and when run passes it to
 * UserListActivity.applyThumb together with the owner listener's activity.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

class UserListPhotoTask implements Runnable {
	final UserImageLoadListener owner;
	private final long userId;
	private final int kind;
	private final Bitmap bitmap;

	UserListPhotoTask(UserImageLoadListener holder, long userId, int kind, Bitmap bitmap) {
		this.owner = holder;
		this.userId = userId;
		this.kind = kind;
		this.bitmap = bitmap;
	}

	public void run() {
		UserListActivity.applyThumb(owner.activity, this.userId, this.kind, this.bitmap);
	}
}
