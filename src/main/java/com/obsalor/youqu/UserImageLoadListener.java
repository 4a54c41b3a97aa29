/*
 * Receives a loaded avatar bitmap for one user and hands it to the user list on the UI thread.
 */
package com.obsalor.youqu;

import android.graphics.Bitmap;

import com.obsalor.youqu.engine.ImageLoader.OnLoadedListener;

public class UserImageLoadListener implements OnLoadedListener {
    
    final UserListActivity activity;
    private final long userId;
    
    public UserImageLoadListener(UserListActivity activity, long userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onLoad(Object tag, String path, int image_load_mode, Bitmap bitmap) {
        // The loader may call back on a worker thread, so the update is posted to the UI thread
        // together with the user id captured at construction.
        activity.runOnUiThread(new UserListPhotoTask(this, userId, image_load_mode, bitmap));
    }

    @Override
    public void onProgress(String path, int current, int total) {
        
    }

}
