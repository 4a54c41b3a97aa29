/*
 * Keeps a crop frame in bitmap pixels and maps it through matrix to draw it and to hit-test
 * touches in view pixels. setup must run before any other call, since it sets cropRect, imageRect
 * and the aspect, and CropImageView keeps matrix equal to its display matrix. A touch goes to
 * getHit first. Its result is passed with each drag delta to handleMotion, which turns the delta
 * back into bitmap pixels, moves or grows the frame, and pushes it back inside imageRect.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The crop frame over a CropImageView. cropRect is in bitmap pixels; matrix maps it onto the
 * view. The frame can be moved, or resized from an edge (keeping its aspect when asked), and
 * always stays inside the image.
 */
public class CropHighlightView {
	/**
	 * Edge flags are separate bits, so a corner touch can carry two at once, e.g. GROW_LEFT |
	 * GROW_TOP = 10, while MOVE is only ever returned alone.
	 */
	public static final int GROW_LEFT = 2;
	public static final int GROW_RIGHT = 4;
	public static final int GROW_TOP = 8;
	public static final int GROW_BOTTOM = 16;
	public static final int MOVE = 32;

	public final Matrix matrix = new Matrix();
	private final CropImageView view;
	private final Paint outline = new Paint();
	private final Paint shade = new Paint();
	private Rect imageRect;
	private RectF cropRect;
	private boolean circle;
	private boolean maintainAspect;
	private float aspect;

	public CropHighlightView(CropImageView view) {
		this.view = view;
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(3);
		outline.setColor(0xffff8a00);
		outline.setAntiAlias(true);
		shade.setColor(0x88000000);
	}

	public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspect) {
		matrix.set(m);
		this.imageRect = imageRect;
		this.cropRect = new RectF(cropRect);
		this.circle = circle;
		// A circle frame always keeps its aspect, so it stays round while resized.
		this.maintainAspect = maintainAspect || circle;
		// The aspect is width over height of the starting frame, so a 300x200 frame keeps 1.5
		// while resized.
		aspect = cropRect.width() / cropRect.height();
	}

	public Rect getCropRect() {
		// Each float edge is truncated toward zero, so a frame from 10.7 to 99.9 becomes 10 to 99.
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right,
				(int) cropRect.bottom);
	}

	private RectF drawRect() {
		RectF r = new RectF(cropRect);
		matrix.mapRect(r);
		return r;
	}

	public void draw(Canvas canvas) {
		final RectF r = drawRect();
		final int w = view.getWidth();
		final int h = view.getHeight();
		// The four strips shade the whole view above, below, left and right of the frame, leaving
		// the frame itself clear.
		canvas.drawRect(0, 0, w, r.top, shade);
		canvas.drawRect(0, r.bottom, w, h, shade);
		canvas.drawRect(0, r.top, r.left, r.bottom, shade);
		canvas.drawRect(r.right, r.top, w, r.bottom, shade);
		if (circle)
			canvas.drawOval(r, outline);
		else
			canvas.drawRect(r, outline);
	}

	/**
	 * Which edges (GROW_*) or MOVE a touch at x, y in view coordinates takes; 0 for none.
	 */
	public int getHit(float x, float y) {
		final RectF r = drawRect();
		// The tolerance is in view pixels, so it stays the same whatever the image scale.
		final float slop = 24f;
		final boolean inY = y >= r.top - slop && y < r.bottom + slop;
		final boolean inX = x >= r.left - slop && x < r.right + slop;
		int hit = 0;
		if (inY && Math.abs(x - r.left) < slop)
			hit |= GROW_LEFT;
		if (inY && Math.abs(x - r.right) < slop)
			hit |= GROW_RIGHT;
		if (inX && Math.abs(y - r.top) < slop)
			hit |= GROW_TOP;
		if (inX && Math.abs(y - r.bottom) < slop)
			hit |= GROW_BOTTOM;
		// Only a touch with no edge near it moves the frame.
		if (hit == 0 && r.contains(x, y))
			hit = MOVE;
		return hit;
	}

	/**
	 * Applies a drag of dx, dy view pixels to the part taken by getHit.
	 */
	public void handleMotion(int edge, float dx, float dy) {
		final RectF r = drawRect();
		// Converts the drag from view to bitmap pixels: with the image shown at 2x, a 10 pixel
		// drag becomes 5.
		dx *= cropRect.width() / r.width();
		dy *= cropRect.height() / r.height();
		if (edge == MOVE) {
			cropRect.offset(dx, dy);
		} else {
			// Dragging the left or top edge outwards gives a negative delta, so it is negated to
			// mean growth; if both left and right bits are set, left wins.
			float dw = (edge & GROW_LEFT) != 0 ? -dx : (edge & GROW_RIGHT) != 0 ? dx : 0;
			float dh = (edge & GROW_TOP) != 0 ? -dy : (edge & GROW_BOTTOM) != 0 ? dy : 0;
			if (maintainAspect) {
				// With a fixed aspect the horizontal change leads, e.g. aspect 1.5 and dw 30 force
				// dh 20.
				if (dw != 0)
					dh = dw / aspect;
				else
					dw = dh * aspect;
			}
			// Grows on both sides around the centre, so each side moves by half the drag.
			final RectF grown = new RectF(cropRect);
			grown.inset(-dw / 2, -dh / 2);
			// A resize that would leave a side under 25 bitmap pixels or larger than the image is
			// dropped whole, not trimmed.
			if (grown.width() >= 25 && grown.height() >= 25 && grown.width() <= imageRect.width()
					&& grown.height() <= imageRect.height())
				cropRect.set(grown);
		}
		// Shifts the frame back by how far it crosses each image edge, e.g. a left edge at -8
		// moves it right by 8 without changing its size.
		cropRect.offset(Math.max(0, imageRect.left - cropRect.left)
				+ Math.min(0, imageRect.right - cropRect.right), Math.max(0, imageRect.top - cropRect.top)
				+ Math.min(0, imageRect.bottom - cropRect.bottom));
		view.invalidate();
	}
}
