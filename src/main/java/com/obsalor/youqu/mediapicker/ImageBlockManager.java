/*
 * Splits an image list into fixed-size blocks of cells, keeps ImageBlock objects in a map keyed by
 * block index, and draws them along a vertical or horizontal strip. The owner calls
 * setVisibleRange as the view scrolls. That cancels queued loader requests, then loads the visible
 * blocks and prefetches neighbours on both sides, limited by loadBudget. Once 25 blocks exist, the
 * idle block farthest outside the visible range is reused for a new index. Blocks not in the map
 * are drawn as placeholders from a mask bitmap built once in the constructor.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import java.util.HashMap;

public class ImageBlockManager
{
	private final Handler handler;
	private final Runnable redrawTask;
	private final IImageList imageList;
	private final ImageLoader imageLoader;
	private final DrawAdapter drawAdapter;
	private final BlockLayout layout;
	private final int itemsPerBlock;
	private final int itemCount;
	private final int blockCount;
	/**
	 * Loaded blocks keyed by block index. obtainBlock stops this from growing past 25 entries by
	 * evicting one when full.
	 */
	private final HashMap<Integer, ImageBlock> blocks;
	private Bitmap maskBitmap;
	
	private final int blockWidth;
	private final int blockHeight;
	/**
	 * Visible block range: the first index is included and the last is excluded, as the loops in
	 * prefetchBlocks and obtainBlock treat it.
	 */
	private int firstVisible = 0;
	private int lastVisible = 0;
	private int orientation = 0; // 0 = vertical, 1 = horizontal
	/**
	 * Sum of the costs returned by ImageBlock.loadImages. prefetchBlocks starts only while this is
	 * under 3 and stops adding blocks once it reaches 6.
	 */
	public int loadBudget;
	public Paint paint;
	private final Bitmap placeholder;
	
	public interface DrawAdapter
	{		
		void drawImage(Canvas canvas, IImage image, Bitmap b, int xPos, int yPos, int w, int h);
	}
	
	/**
	 * The static read-only accessors below expose the manager's fields and settings to code
	 * outside this class.
	 */
	public static Bitmap getMaskBitmap(ImageBlockManager manager)
	{
	    return manager.maskBitmap;
	}
	
	public static int getFirstVisible(ImageBlockManager manager)
	{
	    return manager.firstVisible;
	}
	
	public static int getLastVisible(ImageBlockManager manager)
	{
	    return manager.lastVisible;
	}
	
	public static int getOrientation(ImageBlockManager manager)
	{
	    return manager.orientation;
	}
	
	public static Handler getHandler(ImageBlockManager manager) {
        return manager.handler;
    }

    public static Runnable getRedrawTask(ImageBlockManager manager) {
        return manager.redrawTask;
    }

    public static IImageList getImageList(ImageBlockManager manager) {
        return manager.imageList;
    }

    public static ImageLoader getImageLoader(ImageBlockManager manager) {
        return manager.imageLoader;
    }

    public static DrawAdapter getDrawAdapter(ImageBlockManager manager) {
        return manager.drawAdapter;
    }

    public static BlockLayout getLayout(ImageBlockManager manager) {
        return manager.layout;
    }

    public static int getItemsPerBlock(ImageBlockManager manager) {
        return manager.itemsPerBlock;
    }

    public static int getBlockWidth(ImageBlockManager manager) {
        return manager.blockWidth;
    }

    public static Bitmap getPlaceholder(ImageBlockManager manager) {
        return manager.placeholder;
    }

    public static int getBlockHeight(ImageBlockManager manager) {
        return manager.blockHeight;
    }

	ImageBlockManager(Handler handler, Runnable redrawTask,
			IImageList imageList, ImageLoader imageLoader,
			DrawAdapter drawAdapter, BlockLayout layout, final int itemsPerBlock,
			final int size, final Bitmap placeholder, int orientation)
	{
		this.handler = handler;
		this.redrawTask = redrawTask;
		this.imageList = imageList;
		this.imageLoader = imageLoader;
		this.drawAdapter = drawAdapter;
		this.layout = layout;
		this.itemsPerBlock = itemsPerBlock;
		this.placeholder = placeholder;
		this.itemCount = imageList.getCount();
		// Block count is rounded up, e.g. 10 items with 4 per block gives (10+3)/4 = 3 blocks, the
		// last holding 2.
		this.blockCount = (itemCount + itemsPerBlock - 1) / itemsPerBlock;
		this.blocks = new HashMap<Integer, ImageBlock>();
		this.loadBudget = 0;
		
		this.orientation = orientation;
		
		// With orientation 0 a block is one cell plus spacing wide and size tall; otherwise it is
		// size wide and one cell plus spacing tall.
		if (this.orientation == 0)
		{
		    blockWidth = layout.cellSpacing + layout.cellWidth;
		    blockHeight = size;
		}
		else
		{
		    blockWidth = size;
		    blockHeight = layout.cellSpacing + layout.cellHeight;
		}

		createMask();
	}
	
	/**
	 * Lets the caller keep this manager when nothing that shaped its blocks or mask has changed.
	 * size is checked against the block height when vertical and the block width when horizontal.
	 */
	public boolean matchesLayout(BlockLayout layout, int itemsPerBlock, int size, int orientation)
	{
	    return this.itemsPerBlock == itemsPerBlock			
                && this.orientation == orientation
                && ((this.orientation == 0? blockHeight == size: blockWidth == size))			
                && layout.cellHeight == this.layout.cellHeight && layout.cellWidth == this.layout.cellWidth
				&& layout.cellSpacing == this.layout.cellSpacing && layout.edgePadding == this.layout.edgePadding 
				&& layout.maskInsets.equals(this.layout.maskInsets);
	}
		
	public void setVisibleRange(int firstVisible, int lastVisible) {
		// An unchanged range is ignored, so repeated scroll callbacks do not cancel and re-queue
		// loads.
		if (firstVisible != this.firstVisible
				|| lastVisible != this.lastVisible)
		{
			this.firstVisible = firstVisible;
			this.lastVisible = lastVisible;
			refreshBlocks();
		}
	}

	private void refreshBlocks()
	{
		recycleQueuedBlocks();
		prefetchBlocks();
	}
	
	private void recycleQueuedBlocks()
	{
		// Recycle queued blocks
		for (int i : imageLoader.clearQueue())
		{
			// Splits the item index, e.g. item 10 with 4 items per block is block 2, slot 2, and
			// cancels that slot's request in the owning block.
			int blockIndex = i / itemsPerBlock;
			int indexInBlock = i - itemsPerBlock * blockIndex;
			ImageBlock block = blocks.get(blockIndex);
			
			Util.Assert(block != null);
			block.cancelRequest(indexInBlock);
		}
	}
	
	/**
	 * Reruns prefetching for the current range without cancelling queued requests.
	 */
	public static void requestPrefetch(ImageBlockManager manager)
	{
		manager.prefetchBlocks();
	}
	
	private void prefetchBlocks()
	{
		final int kMaxBlocks = 25; 

		// Prefetch blocks
		if (loadBudget < 3)
		{

			// Load the visible blocks first
			for (int i = firstVisible; i < lastVisible; ++i)
			{
				if (addLoadCost(i))
					return;
			}

			// The rest of the 25 slots is split between both sides, e.g. 5 visible blocks leave
			// (25-5)/2 = 10 on each side.
			int prefetch = (kMaxBlocks - (lastVisible - firstVisible)) / 2;
			
			for (int i = 1; i <= prefetch; ++i)
			{
				 final int after = lastVisible - 1 + i;
				 final int before = firstVisible - i;
				 
				 // Each step loads the next block after the range, then the next one before it.
				 // The loop ends when both indices are out of range or a load pushes the budget to
				 // 6.
				 if ((after >= blockCount && before < 0)
				        || (after < blockCount && addLoadCost(after))
				        || (before >= 0 && addLoadCost(before)))
				        break;
			}
		}
	}

	private boolean addLoadCost(int i)
	{
		loadBudget += loadBlock(i);
		return (loadBudget >= 2 * 3);
	}
	
	private int loadBlock(int i)
	{
		Util.Assert(i >= 0 && (i < blockCount));
		ImageBlock block = blocks.get(i);
		// A missing block gets a reused or new ImageBlock. If none can be had, the load costs 0
		// and the block stays unloaded.
		if (block == null)
		{
			block = obtainBlock();
			if (block == null)
			{
				return 0;
			}
			block.setBlockNumber(i);
			block.prepare();
			blocks.put(i, block);
		}
		// An existing block is asked to load again, and its returned cost feeds loadBudget.
		return block.loadImages();
	}

	private ImageBlock obtainBlock()
	{
		// At the 25-block cap an existing block is evicted and reused instead of allocating a new
		// one.
		if (blocks.size() >= 25)
		{
			int worstBlock = -1;
			int worstDistance = -1;

			// Evict the idle block farthest from the visible range
			for (int i : blocks.keySet())
			{
				final ImageBlock ib = blocks.get(i);
				if (ib.hasPendingRequests())
					continue;

				// Blocks with pending requests and blocks inside the visible range are never
				// picked. Distance counts from the range edges, e.g. with range 4..10, block 12
				// scores 3 and block 1 scores 3.
				int distance;
				if (i >= lastVisible) {
					distance = i - lastVisible + 1;
				} else if (i >= firstVisible) {
				    continue;
				} else {
				    distance = firstVisible - i;
				}

				if (distance > worstDistance)
				{
					worstDistance = distance;
					worstBlock = i;
				}
			}
			// The evicted block is returned as is; loadBlock renumbers and prepares it for its new
			// index.
			return blocks.remove(worstBlock);
		}
		else
		{
			ImageBlock ib = null;
			// An allocation failure is caught and returned as null, which loadBlock treats as a
			// zero-cost skip.
			try
			{
				ib = new ImageBlock(this);
			}
			catch (OutOfMemoryError e)
			{
				e.printStackTrace();
			}
			return ib;
		}
	}
	
	public void releaseImage(int i)
	{
		// Splits the item index as in recycleQueuedBlocks. Bit n of the keep-loaded mask belongs
		// to slot n.
		int blockIndex = i / itemsPerBlock;
		int indexInBlock = i - itemsPerBlock * blockIndex;
		ImageBlock block = blocks.get(blockIndex);
		if (block != null)
		{
			// Slot 3 gives bit 8. After the bit is cleared, refreshBlocks cancels queued requests
			// and prefetches again; an unloaded block is skipped without a refresh.
			int bit = 1 << indexInBlock;
			if ((ImageBlock.getKeepLoaded(block) & bit) != 0)
			{
				ImageBlock.setKeepLoaded(block, ~bit & ImageBlock.getKeepLoaded(block));
			}
			refreshBlocks();
		}
	}

	public void recycle()
	{
		// Frees each block's resources and the mask bitmap, then empties the map.
		for (ImageBlock ib : blocks.values())
		{
			ib.recycle();
		}
		blocks.clear();
		maskBitmap.recycle();
	}

	public void drawBlocksVertical(Canvas canvas, int screenWidth, final int height, final int scroll)
	{
		final int blockHeight = this.blockHeight;		
		// Floors the division for a negative scroll, which plain Java division would round toward
		// zero. Scroll -1 with block height 100 gives block -1 at y -100 rather than block 0.
		int firstBlock = scroll >= 0 ? scroll / blockHeight : (scroll - blockHeight + 1) / blockHeight;
		
		int ypos = firstBlock * blockHeight;
		
		// Draws blocks until scroll+height is covered. An index with no map entry, including one
		// outside the list, gets a placeholder.
		while (ypos < (scroll + height))
		{
			final ImageBlock b = blocks.get(firstBlock);
			if (b != null)
			{				
				b.draw(canvas, 0, ypos);
			}
			else
			{
				drawPlaceholderBlock(canvas, 0, ypos, firstBlock);
			}
			ypos += blockHeight;
			++firstBlock;
		}
	}
	
	public void drawBlocksHorizontal(Canvas canvas,int width, int screenHeight, int scroll)
    {
        final int blockWidth = this.blockWidth;      
        // Uses the same floor division and covering loop as drawBlocksVertical, along x with
        // blockWidth.
        int firstBlock = scroll >= 0 ? scroll / blockWidth : (scroll - blockWidth + 1) / blockWidth;
        
        int xpos = firstBlock * blockWidth;
        
        while (xpos < (scroll + width))
        {
            final ImageBlock b = blocks.get(firstBlock);
            if (b != null)
            {               
                b.draw(canvas, xpos, 0);
            }
            else
            {
                drawPlaceholderBlock(canvas, xpos, 0, firstBlock);
            }
            xpos += blockWidth;
            ++firstBlock;
        }
    }
	
	public static int getItemsInBlock(ImageBlockManager manager, int block)
	{
		return manager.countItemsInBlock(block);
	}
	
	private int countItemsInBlock(int block)
    {
        // Counts the items in a given block, e.g. 10 items with 4 per block gives 2 in block 2. A
        // block past the end gives a negative count, so no cells are drawn for it.
        return Math.min(itemsPerBlock, itemCount - itemsPerBlock * block);
    }
	
	private void drawPlaceholderBlock(Canvas canvas, int xpos, int ypos, int block)
	{
		canvas.drawRect(xpos, ypos, xpos + blockWidth, ypos + blockHeight, paint);
		
		// Draws one mask per item, inset by cellSpacing across the strip and edgePadding along it,
		// stepping one cell plus spacing each time.
		final int blockItems = countItemsInBlock(block);
		int xb,yb;
		if (orientation == 0)
		{
		    xb = xpos + layout.cellSpacing;
		    yb = ypos + layout.edgePadding;
		}
		else
		{
		    xb = xpos + layout.edgePadding;
		    yb = ypos + layout.cellSpacing;
		}
		for (int i=0; i<blockItems; ++i)
		{
		    canvas.drawBitmap(maskBitmap, xb, yb, null);
		    if (orientation == 0)
		    {
		        yb += layout.cellHeight + layout.cellSpacing;
		    }
		    else
		    {
		        xb += layout.cellWidth + layout.cellSpacing;
		    }		    
		}
	}
	
	private void createMask()
	{		
		// Builds a cellWidth by cellHeight mask: the placeholder bitmap at the origin, then an
		// opaque fill in paint's colour inside maskInsets.
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffd5d4d4);
		paint.setAlpha(0);
		maskBitmap = Bitmap.createBitmap(layout.cellWidth, layout.cellHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(maskBitmap);
		canvas.drawPaint(paint);
		canvas.drawBitmap(placeholder, 0, 0, null);				
		paint.setAlpha(255);
		canvas.drawRect(new Rect(layout.maskInsets.left, layout.maskInsets.top, layout.cellWidth - layout.maskInsets.right,
				layout.cellHeight - layout.maskInsets.bottom), paint);
		// paint is shared with drawPlaceholderBlock and is left at alpha 0 for it.
		paint.setAlpha(0);
	}
}
