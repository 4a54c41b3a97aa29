/*
 * Custom view that scrolls a single column of square image cells and turns touches into scrolls,
 * flings, taps and long presses. Cells are grouped into blocks of two. An ImageBlockManager, built
 * once start has run and the view has a width, draws the blocks, and the view tells it which
 * blocks are visible after every scroll and layout. The view draws the selection fill and frame on
 * top and reports scroll position, taps and long presses to the listener. start and stop bracket
 * its use; stop halts flings, clears the loader queue and recycles the manager.
 */
package com.obsalor.youqu.mediapicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * Scrolling column of image cells drawn by an ImageBlockManager (orientation 0: each block holds
 * ITEMS_PER_BLOCK cells one under the other). Picked images get an overlay, and the pressed one a
 * frame.
 */
public class GridViewSpecial extends View {

	public interface Listener {
		boolean atCloud(IImage image);
		boolean isSelected(IImage image);
		void onImageClicked(int index);
		void onImageTapped(int index);
		void onLargeView(int index);
		void onLayoutComplete(boolean atBottom);
		void onScroll(float scrollPosition);
	}

	private static final int ITEMS_PER_BLOCK = 2;

	/**
	 * Passed to the manager together with redrawTask.
	 */
	private final Handler handler = new Handler();
	private final BlockLayout layout = new BlockLayout();
	private final Paint paint = new Paint();
	private final Scroller scroller;
	private final ComplexGestureDetector gestureDetector;
	private Listener listener;
	private IImageList imageList;
	private ImageLoader loader;
	private ImageBlockManager manager;
	private boolean running;
	private int pressedIndex = -1;

	private final Runnable redrawTask = new Runnable() {
		public void run() {
			invalidate();
		}
	};

	private final ImageBlockManager.DrawAdapter drawAdapter = new ImageBlockManager.DrawAdapter() {
		public void drawImage(Canvas canvas, IImage image, Bitmap b, int xPos, int yPos, int w, int h) {
			canvas.drawBitmap(b, null, new Rect(xPos, yPos, xPos + w, yPos + h), null);
		}
	};

	public GridViewSpecial(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new ComplexGestureDetector(context, new Gestures(), null);
		// Spacing and edge padding are both 4 dp, in pixels.
		layout.cellSpacing = layout.edgePadding = (int) (4 * getResources().getDisplayMetrics().density);
		setFocusable(true);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setImageList(IImageList imageList) {
		this.imageList = imageList;
	}

	public void setLoader(ImageLoader loader) {
		this.loader = loader;
	}

	public void setPressedIndex(int index) {
		pressedIndex = index;
		invalidate();
	}

	public void start() {
		running = true;
		// Each start shows the list from the top.
		scrollTo(0, 0);
		buildManager();
		invalidate();
	}

	public void stop() {
		running = false;
		scroller.forceFinished(true);
		// Queued requests belong to this manager's blocks; a new manager must not see them.
		if (loader != null)
			loader.clearQueue();
		if (manager != null) {
			manager.recycle();
			manager = null;
		}
	}

	private int blockSize() {
		// Height of one block, two cells each followed by spacing: 300 px cells with 8 px spacing
		// give 616.
		return ITEMS_PER_BLOCK * (layout.cellHeight + layout.cellSpacing);
	}

	private int count() {
		return imageList == null ? 0 : imageList.getCount();
	}

	private int blockCount() {
		// Rounds up, so 5 images need 3 blocks.
		return (count() + ITEMS_PER_BLOCK - 1) / ITEMS_PER_BLOCK;
	}

	private int maxScroll() {
		// Content height is blocks times block height plus the top padding; the result is 0 when
		// everything fits in the view.
		return Math.max(0, blockCount() * blockSize() + layout.edgePadding - getHeight());
	}

	/**
	 * Square cells as wide as the view; the manager is rebuilt when that width changes.
	 */
	private void buildManager() {
		// Cells leave one spacing on each side: a 1080 px wide view with 12 px spacing gets 1056
		// px cells.
		final int cell = getWidth() - 2 * layout.cellSpacing;
		// Nothing is built until the view is started and has a list, a loader and a width; an
		// existing manager is kept while the cell width is unchanged.
		if (!running || imageList == null || loader == null || cell <= 0
				|| (manager != null && cell == layout.cellWidth))
			return;
		if (manager != null)
			manager.recycle();
		layout.cellWidth = layout.cellHeight = cell;
		manager = new ImageBlockManager(handler, redrawTask, imageList, loader, drawAdapter, layout,
				ITEMS_PER_BLOCK, blockSize(), Bitmap.createBitmap(cell, cell, Bitmap.Config.ARGB_8888), 0);
		updateVisibleRange();
	}

	private void updateVisibleRange() {
		if (manager == null)
			return;
		// Blocks touching the viewport: with scroll 700, height 1000 and 616 px blocks, first is 1
		// and last rounds up to 3, capped at blockCount.
		final int first = getScrollY() / blockSize();
		final int last = Math.min(blockCount(), (getScrollY() + getHeight() + blockSize() - 1) / blockSize());
		// min keeps first no greater than last when the scroll reaches past the blocks, e.g. after
		// the list shrinks.
		manager.setVisibleRange(Math.min(first, last), last);
	}

	private void scrollToY(int y) {
		// Clamped to 0..maxScroll; the listener gets the position as a fraction, 0 when nothing
		// can scroll.
		scrollTo(0, Math.max(0, Math.min(maxScroll(), y)));
		updateVisibleRange();
		if (listener != null)
			listener.onScroll(maxScroll() == 0 ? 0 : getScrollY() / (float) maxScroll());
	}

	private Rect cellRect(int index) {
		// Index 3 lies in block 1, slot 1, so its top is blockSize + edgePadding + cellHeight +
		// cellSpacing.
		final int top = (index / ITEMS_PER_BLOCK) * blockSize() + layout.edgePadding
				+ (index % ITEMS_PER_BLOCK) * (layout.cellHeight + layout.cellSpacing);
		return new Rect(layout.cellSpacing, top, layout.cellSpacing + layout.cellWidth,
				top + layout.cellHeight);
	}

	private int indexAt(float x, float y) {
		if (manager == null)
			return -1;
		final int contentY = (int) y + getScrollY();
		final int block = contentY / blockSize();
		// Java division truncates toward zero, so a point just above a block's first cell still
		// gives slot 0; the cellRect check then rejects it, as it does points in the spacing or
		// beside the cell.
		final int slot = (contentY - block * blockSize() - layout.edgePadding)
				/ (layout.cellHeight + layout.cellSpacing);
		final int index = block * ITEMS_PER_BLOCK + slot;
		return slot >= 0 && slot < ITEMS_PER_BLOCK && index < count()
				&& cellRect(index).contains((int) x, contentY) ? index : -1;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		buildManager();
		updateVisibleRange();
		// The listener hears true when the view is at the end, which includes the case where all
		// content fits.
		if (listener != null && manager != null)
			listener.onLayoutComplete(getScrollY() >= maxScroll());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (manager == null)
			return;
		manager.drawBlocksVertical(canvas, getWidth(), getHeight(), getScrollY());
		// Overlays are drawn only for cells of blocks in view, from the first cell of the top
		// block to the end of the block at the bottom edge, capped at the image count.
		final int first = getScrollY() / blockSize() * ITEMS_PER_BLOCK;
		final int last = Math.min(count(), (getScrollY() + getHeight()) / blockSize() * ITEMS_PER_BLOCK
				+ ITEMS_PER_BLOCK);
		for (int i = first; i < last; i++) {
			final boolean selected = listener != null && listener.isSelected(imageList.getImageAt(i));
			if (selected) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(0x6633b5e5);
				canvas.drawRect(cellRect(i), paint);
			}
			// The frame is drawn for picked cells and for the pressed one, the fill only for
			// picked ones.
			if (selected || i == pressedIndex) {
				paint.setStyle(Paint.Style.STROKE);
				// The stroke is as wide as the cell spacing and centred on the cell edge.
				paint.setStrokeWidth(layout.cellSpacing);
				paint.setColor(0xff33b5e5);
				canvas.drawRect(cellRect(i), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void computeScroll() {
		// Drives a fling: each frame takes the scroller's next position until it finishes.
		if (scroller.computeScrollOffset())
			scrollToY(scroller.getCurrY());
	}

	private class Gestures extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// A new touch stops any running fling.
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
			scrollToY(getScrollY() + (int) dy);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
			// Velocity is negated because the scroll offset grows as the finger moves up, and the
			// fling is bounded to 0..maxScroll.
			scroller.fling(0, getScrollY(), 0, (int) -vy, 0, 0, 0, maxScroll());
			invalidate();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Taps outside any cell give -1 and are ignored.
			final int index = indexAt(e.getX(), e.getY());
			if (index >= 0 && listener != null)
				listener.onImageTapped(index);
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			final int index = indexAt(e.getX(), e.getY());
			if (index >= 0 && listener != null)
				listener.onLargeView(index);
		}
	}
}
