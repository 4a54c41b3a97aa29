/*
 * Wraps the static DeleteImage.performDelete call in a Runnable, bound to the one DeleteImage
 * given at construction.
 */
package com.obsalor.youqu.mediapicker;

/**
 * Calls DeleteImage.performDelete for the given DeleteImage.
 */
public class DeleteImageTask implements Runnable {

	final DeleteImage deleteImage;
	
	public DeleteImageTask(final DeleteImage deleteImage) {
		this.deleteImage = deleteImage;
	}

	public void run() {
        DeleteImage.performDelete(deleteImage);
    }
}
