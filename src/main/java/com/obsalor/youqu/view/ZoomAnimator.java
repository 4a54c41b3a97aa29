/*
 * Animates a ZoomImageView from its current scale to a target scale over 500 ms, while sliding a
 * chosen bitmap point toward the view centre. The constructor puts the view in ANIMATE_ZOOM. Each
 * run step rescales about that point, pans, clamps with fixTranslation, applies the matrix and
 * notifies the move listener. It reposts itself until the eased fraction reaches 1, then sets the
 * state back to NONE.
 */
package com.obsalor.youqu.view;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ZoomAnimator implements Runnable {
    final ZoomImageView zoomImageView;
    private long startTime;
    private float startScale;
    private float targetScale;
    private boolean fitMode;
    private float startX;
    private float startY;
    private PointF startPoint;
    private PointF endPoint;
    private AccelerateDecelerateInterpolator interpolator;

    public ZoomAnimator(ZoomImageView zoomImageView, float scale, float focalX, float focalY, boolean fitMode) {
        this.zoomImageView = zoomImageView;
        this.interpolator = new AccelerateDecelerateInterpolator();
        ZoomImageView.setState(zoomImageView, ZoomState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startScale = ZoomImageView.getCurrentScale(zoomImageView);
        this.targetScale = scale;
        this.fitMode = fitMode;
        // The touch focus is mapped into bitmap space so the same image point can be tracked while
        // the scale changes. endPoint is the view centre, found by integer division of the width
        // and height.
        PointF panTo = ZoomImageView.transformTouchToBitmap(zoomImageView, focalX, focalY, false);
        this.startX = panTo.x;
        this.startY = panTo.y;
        this.startPoint = ZoomImageView.transformBitmapToTouch(zoomImageView, this.startX, this.startY);
        this.endPoint = new PointF((float)(ZoomImageView.getViewWidth(zoomImageView) / 2), (float)(ZoomImageView.getViewHeight(zoomImageView) / 2));
    }

    @Override
    public void run() {
        float t = this.elapsedFraction();
        double scaleBy = this.interpolateScale(t);
        ZoomImageView.scaleImage(this.zoomImageView, scaleBy, this.startX, this.startY, this.fitMode);
        this.translateToward(t);
        ZoomImageView.fixTranslation(zoomImageView);
        this.zoomImageView.setImageMatrix(ZoomImageView.getZoomMatrix(this.zoomImageView));
        if(ZoomImageView.getMoveListener(this.zoomImageView) != null) {
            ZoomImageView.getMoveListener(this.zoomImageView).onMove();
        }

        if(t < 1.0F) {
            ZoomImageView.postOnAnimationCompat(this.zoomImageView, this);
        } else {
            ZoomImageView.setState(zoomImageView, ZoomState.NONE);
        }

    }

    private void translateToward(float t) {
        // The screen position at fraction t lies on a straight line from the start to the centre.
        // The gap between that position and where the bitmap point now sits after scaling is added
        // as translation.
        float targetX = this.startPoint.x + t * (this.endPoint.x - this.startPoint.x);
        float targetY = this.startPoint.y + t * (this.endPoint.y - this.startPoint.y);
        PointF targetPoint = ZoomImageView.transformBitmapToTouch(this.zoomImageView, this.startX, this.startY);
        ZoomImageView.getZoomMatrix(this.zoomImageView).postTranslate(targetX - targetPoint.x, targetY - targetPoint.y);
    }

    private float elapsedFraction() {
        // The elapsed time is capped at 1, so 250 ms gives 0.5. It is then eased by the
        // accelerate-decelerate curve, which maps 0.5 to 0.5 and moves slowly near 0 and 1.
        float t = Math.min(1.0F, (float)(System.currentTimeMillis() - this.startTime) / 500.0F);
        return this.interpolator.getInterpolation(t);
    }

    private double interpolateScale(float t) {
        float interpolatedScale = this.startScale + t * (this.targetScale - this.startScale);
        // The result is a ratio to the current scale, not an absolute scale. For example, start 1,
        // target 3 and t 0.5 interpolate to 2; with a current scale of 1.5 this returns about
        // 1.33.
        double delta = (double)interpolatedScale / (double) ZoomImageView.getCurrentScale(this.zoomImageView);
        return delta;
    }
}
