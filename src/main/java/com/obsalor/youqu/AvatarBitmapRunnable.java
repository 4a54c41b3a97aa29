/*
 * Applies a loaded bitmap to the avatar view of the owning listener's MainMeActivity, after
 * rounding its corners with the argument 10.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.OutOfMemoryException;
import com.obsalor.youqu.util.Utils;

class AvatarBitmapRunnable implements Runnable {

	final AvatarLoadListener owner;

	private final Bitmap bitmap;

	AvatarBitmapRunnable(AvatarLoadListener owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// There is nothing to show if the load gave no bitmap or the activity has no avatar view.
		if (this.bitmap == null
				|| MainMeActivity.getAvatarView(this.owner.activity) == null) {
			return;
		}

		try {
			MainMeActivity.getAvatarView(this.owner.activity).setImageBitmap(
					Utils.getRoundCornerBitmap(this.bitmap, 10));
		} catch (OutOfMemoryException e) {
		}
	}

}
