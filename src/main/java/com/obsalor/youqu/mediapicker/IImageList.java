/*
 * Callers open the cursor before reading count or images, then close it afterwards.
 */
package com.obsalor.youqu.mediapicker;

/**
 * The images of one folder. The count and the images are read from a cursor that must be open.
 */
public interface IImageList {
	void openCursor();
	void closeCursor();
	void close();
	int getCount();
	IImage getImageAt(int index);
}
