/*
 * ImageView that draws its bitmap through a matrix made of baseMatrix, which fits and centres it,
 * followed by suppMatrix, which holds extra offsets from center. It draws the crop frames over the
 * image. Each time the combined matrix changes it is copied into every frame, so the frames map
 * bitmap pixels the same way the image does. A touch goes to the frame it hits on press, and each
 * later move sends that frame its delta from the previous event.
 */
package com.obsalor.youqu.mediapicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the bitmap being cropped, fitted into the view (at most 3x), with its crop frames on top;
 * a drag moves or resizes the frame it starts on.
 */
public class CropImageView extends ImageView {
	/**
	 * Package-private so CropImage can read and clear the frames directly.
	 */
	final ArrayList<CropHighlightView> highlights = new ArrayList<CropHighlightView>();
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch array for reading matrix entries.
	 */
	private final float[] values = new float[9];
	private Bitmap bitmap;
	private CropHighlightView motionHighlight;
	private int motionEdge;
	private float lastX;
	private float lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The MATRIX scale type makes setImageMatrix alone decide where the bitmap is drawn.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Shows b; reset drops any offset left from center().
	 */
	public void setBitmap(Bitmap b, boolean reset) {
		bitmap = b;
		setImageBitmap(b);
		// Without reset, an offset from an earlier center call carries over to the new bitmap.
		if (reset)
			suppMatrix.reset();
		fitBitmap();
	}

	public void add(CropHighlightView hv) {
		// A frame added later gets the current mapping at once, and applyMatrix keeps it in step
		// afterwards.
		hv.matrix.set(displayMatrix);
		highlights.add(hv);
		invalidate();
	}

	public void clear() {
		bitmap = null;
		setImageDrawable(null);
		highlights.clear();
	}

	public float getScale() {
		suppMatrix.getValues(values);
		// Reads suppMatrix only, so the fit scale held in baseMatrix is not part of the value.
		return values[Matrix.MSCALE_X];
	}

	/**
	 * Moves the image so that it is centred on the chosen axes where it is smaller than the view,
	 * and covers the view edge to edge where it is larger.
	 */
	public void center(boolean horizontal, boolean vertical) {
		if (bitmap == null)
			return;
		final RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		displayMatrix.mapRect(r);
		float dx = 0, dy = 0;
		// Example: a 600 wide image at left 50 in an 800 wide view gets dx = 100 - 50 = 50; a
		// wider-than-view image at left 20 gets -20, so its edge meets the view edge.
		if (horizontal)
			dx = r.width() < getWidth() ? (getWidth() - r.width()) / 2 - r.left
					: r.left > 0 ? -r.left : r.right < getWidth() ? getWidth() - r.right : 0;
		if (vertical)
			dy = r.height() < getHeight() ? (getHeight() - r.height()) / 2 - r.top
					: r.top > 0 ? -r.top : r.bottom < getHeight() ? getHeight() - r.bottom : 0;
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
	}

	private void fitBitmap() {
		final int w = getWidth();
		final int h = getHeight();
		// Before layout the view is 0x0, so the fit waits for onLayout, while the current matrix
		// is still applied.
		if (bitmap != null && w > 0 && h > 0) {
			// The scale fits both sides and is capped at 3: a 100x50 bitmap in a 1080x1920 view
			// gets min(10.8, 38.4) capped to 3, then is centred.
			final float scale = Math.min(Math.min(w / (float) bitmap.getWidth(), 3f),
					Math.min(h / (float) bitmap.getHeight(), 3f));
			baseMatrix.setScale(scale, scale);
			baseMatrix.postTranslate((w - bitmap.getWidth() * scale) / 2,
					(h - bitmap.getHeight() * scale) / 2);
		}
		applyMatrix();
	}

	private void applyMatrix() {
		displayMatrix.set(baseMatrix);
		// suppMatrix is applied after the fit, so its offsets are in view pixels.
		displayMatrix.postConcat(suppMatrix);
		setImageMatrix(displayMatrix);
		for (CropHighlightView hv : highlights)
			hv.matrix.set(displayMatrix);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Refits on every layout, so a size change rescales the bitmap.
		fitBitmap();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (CropHighlightView hv : highlights)
			hv.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The first frame in list order that reports a hit takes the gesture.
			for (CropHighlightView hv : highlights) {
				final int edge = hv.getHit(event.getX(), event.getY());
				if (edge != 0) {
					motionHighlight = hv;
					motionEdge = edge;
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (motionHighlight != null)
				motionHighlight.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			motionHighlight = null;
			break;
		}
		// Stored for every event, including the press, so the first move's delta is measured from
		// where the finger went down.
		lastX = event.getX();
		lastY = event.getY();
		// Always consumed so that move and up events keep arriving.
		return true;
	}
}
