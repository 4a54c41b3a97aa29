/*
 * One queued thumbnail job: the folder's image list, the callback that receives the result, and
 * the list position it belongs to.
 */
package com.obsalor.youqu.mediapicker;

public class ThumbnailRequest {

	public IImageList imageList;
	FolderImageLoader.LoadedCallback callback;
	public int position;
	
	public ThumbnailRequest(final IImageList imageList,
			final FolderImageLoader.LoadedCallback callback, int position) {
		this.imageList = imageList;
		this.callback = callback;
		this.position = position;
	}

}
