/*
 * Receives a loaded avatar bitmap from the image loader and posts a PersonInfoImageRunnable to the
 * UI thread, where the view is updated; progress updates are ignored.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

/**
 * 资源回调,头像
 *
 */
public class PersonInfoImageListener implements OnLoadedListener {

	final PersonInfo personInfo;

	public PersonInfoImageListener(PersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void onLoad(Object thisPtr, String resname, int t, Bitmap bitmap) {
		personInfo.runOnUiThread(new PersonInfoImageRunnable(this, bitmap));
	}

	@Override
	public void onProgress(String resname, int current, int total) {
	}
}
