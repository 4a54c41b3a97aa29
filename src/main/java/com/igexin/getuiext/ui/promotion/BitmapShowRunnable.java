/*
 * Shows a downloaded bitmap in the task's image view and fades it in. ImageLoadTask posts it to
 * the view so the view is changed on its UI thread.
 */
package com.igexin.getuiext.ui.promotion;

import android.graphics.Bitmap;
import android.view.animation.AnimationUtils;

class BitmapShowRunnable implements Runnable {

    public BitmapShowRunnable(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    final ImageLoadTask task;

    private Bitmap bitmap;

    @Override
    public void run() {
        task.view.setImageBitmap(bitmap);
        task.view.invalidate();
        // invalidate requests a redraw before the platform fade_in animation is loaded and
        // started.
        task.view.startAnimation(AnimationUtils.loadAnimation(task.view.getContext(), android.R.anim.fade_in));
    }
}
