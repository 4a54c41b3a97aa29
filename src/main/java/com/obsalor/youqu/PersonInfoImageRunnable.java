/*
 * Sets a loaded avatar bitmap on the UI thread, skipping the update when the bitmap is null or the
 * screen's avatar view is not available.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

class PersonInfoImageRunnable implements Runnable {
	final PersonInfoImageListener listener;
	private final Bitmap bitmap;

	PersonInfoImageRunnable(PersonInfoImageListener l, Bitmap bitmap) {
		listener = l;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if ((bitmap != null) && 
				(PersonInfo.getAvatarView(listener.personInfo) != null)) {
			PersonInfo.getAvatarView(listener.personInfo).setImageBitmap(bitmap);
		}
	}
}
