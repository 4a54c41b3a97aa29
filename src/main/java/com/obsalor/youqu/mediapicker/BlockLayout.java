/*
 * Plain holder of mutable cell sizes that the grid code sets and reads; it has no logic of its
 * own.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Rect;

/**
 * Cell geometry shared by ImageBlockManager and its blocks, in pixels. maskInsets is the margin
 * of a cell that the grey placeholder mask leaves open.
 */
public class BlockLayout {
	public int cellWidth;
	public int cellHeight;
	public int cellSpacing;
	public int edgePadding;
	public Rect maskInsets = new Rect();
}
