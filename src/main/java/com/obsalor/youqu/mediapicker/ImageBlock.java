/*
 * Draws one block of grid thumbnails into an offscreen RGB_565 bitmap and tracks the loading of
 * each slot in int bitmasks, one bit per slot. prepare clears the masks and paints a placeholder
 * mask in every slot. loadImages then asks the loader for each slot not yet requested. onLoaded
 * runs on the loader's handler thread: it paints each accepted result into the bitmap, decrements
 * the manager's shared loadBudget, and asks the manager for a redraw and a prefetch. The block
 * number can change between a request and its result, so every result is checked against the
 * current number before it is used.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

/**
 * One block of the grid drawn into its own bitmap: masks first, then each thumbnail as the
 * loader delivers it. Bit k of the masks stands for slot k of the block.
 */
public class ImageBlock {
	private final ImageBlockManager manager;
	private final Bitmap bitmap;
	private final Canvas canvas;
	/**
	 * -1 until setBlockNumber is called; onLoaded compares against it to drop results that were
	 * requested under an earlier block number.
	 */
	private int blockNumber = -1;
	/**
	 * requested marks slots handed to the loader and completed marks slots whose result arrived; a
	 * slot set in requested but not in completed is an outstanding request.
	 */
	private int requested;
	private int completed;
	/**
	 * Slots that finished loading; the manager reads and writes it only through the static
	 * accessors.
	 */
	private int keepLoaded;

	public ImageBlock(ImageBlockManager manager) {
		this.manager = manager;
		bitmap = Bitmap.createBitmap(ImageBlockManager.getBlockWidth(manager),
				ImageBlockManager.getBlockHeight(manager), Bitmap.Config.RGB_565);
		canvas = new Canvas(bitmap);
	}

	public static int getKeepLoaded(ImageBlock block) {
		return block.keepLoaded;
	}

	public static void setKeepLoaded(ImageBlock block, int keepLoaded) {
		block.keepLoaded = keepLoaded;
	}

	public void setBlockNumber(int blockNumber) {
		this.blockNumber = blockNumber;
	}

	/**
	 * Must follow setBlockNumber, because the placeholder count comes from the block number.
	 * Clearing requested makes any later callback for an old request fall into the discard branch
	 * of onLoaded.
	 */
	public void prepare() {
		requested = completed = keepLoaded = 0;
		bitmap.eraseColor(0);
		for (int k = 0; k < ImageBlockManager.getItemsInBlock(manager, blockNumber); k++) {
			Point p = cellOrigin(k);
			canvas.drawBitmap(ImageBlockManager.getMaskBitmap(manager), p.x, p.y, null);
		}
	}

	public boolean hasPendingRequests() {
		// Example: requested 0b0111 and completed 0b0011 leave 0b0100, so one request is still
		// pending.
		return (requested & ~completed) != 0;
	}

	/**
	 * Asks the loader for every slot not asked for yet and returns how many were asked.
	 */
	public int loadImages() {
		final BlockLayout layout = ImageBlockManager.getLayout(manager);
		final IImageList list = ImageBlockManager.getImageList(manager);
		final ImageLoader loader = ImageBlockManager.getImageLoader(manager);
		// Global index of the block's first item; for example, block 3 with 4 items per block
		// starts at 12.
		final int first = blockNumber * ImageBlockManager.getItemsPerBlock(manager);
		int issued = 0;
		for (int k = 0; k < ImageBlockManager.getItemsInBlock(manager, blockNumber); k++) {
			final int bit = 1 << k;
			// Slots already requested are skipped without reading the cursor. A null image (cursor
			// closed or index past the end) leaves the bit clear, so a later call tries that slot
			// again.
			final IImage image = (requested & bit) == 0 ? list.getImageAt(first + k) : null;
			if (image == null)
				continue;
			requested |= bit;
			issued++;
			// Copied into finals for the callback, which compares number with the block number at
			// delivery time because the block may have been renumbered in between.
			final int slot = k;
			final int number = blockNumber;
			// The tag is the global item index, the value that clearQueue hands back for withdrawn
			// requests.
			loader.getBitmap(image, layout.cellWidth, layout.cellHeight,
					new ImageLoader.LoadedCallback() {
						public void run(Bitmap result) {
							onLoaded(number, slot, image, result);
						}
					}, first + k);
		}
		return issued;
	}

	private void onLoaded(int number, int slot, IImage image, Bitmap b) {
		final int bit = 1 << slot;
		// A result is discarded when the bitmap was recycled, the block was renumbered, or the
		// slot is no longer pending (cancelled, or cleared by prepare). The delivered bitmap is
		// recycled in either branch.
		if (bitmap.isRecycled() || number != blockNumber || (requested & ~completed & bit) == 0) {
			if (b != null)
				b.recycle();
			return;
		}
		completed |= bit;
		keepLoaded |= bit;
		// loadBudget is decremented at most once per request: here for a result that is accepted,
		// or in cancelRequest for a withdrawn request, whose later result is then discarded.
		manager.loadBudget--;
		// A null result still marks the slot completed, so it is not requested again and the
		// placeholder mask stays in that slot.
		if (b != null) {
			BlockLayout layout = ImageBlockManager.getLayout(manager);
			Point p = cellOrigin(slot);
			ImageBlockManager.getDrawAdapter(manager).drawImage(canvas, image, b, p.x, p.y,
					layout.cellWidth, layout.cellHeight);
			b.recycle();
		}
		ImageBlockManager.getRedrawTask(manager).run();
		ImageBlockManager.requestPrefetch(manager);
	}

	public void cancelRequest(int slot) {
		final int bit = 1 << slot;
		// Only a pending slot is withdrawn; clearing its requested bit lets loadImages ask for it
		// again.
		if ((requested & ~completed & bit) != 0) {
			requested &= ~bit;
			manager.loadBudget--;
		}
	}

	public void draw(Canvas canvas, int x, int y) {
		canvas.drawBitmap(bitmap, x, y, null);
	}

	public void recycle() {
		bitmap.recycle();
	}

	/**
	 * Slots run down the block in orientation 0 and across it in orientation 1, as the
	 * manager's placeholders do.
	 */
	private Point cellOrigin(int slot) {
		BlockLayout l = ImageBlockManager.getLayout(manager);
		// Example for orientation 0 with spacing 4, padding 8 and cell height 100: slot 2 starts
		// at (4, 8 + 2 * 104 = 216).
		if (ImageBlockManager.getOrientation(manager) == 0)
			return new Point(l.cellSpacing, l.edgePadding + slot * (l.cellHeight + l.cellSpacing));
		return new Point(l.edgePadding + slot * (l.cellWidth + l.cellSpacing), l.cellSpacing);
	}
}
