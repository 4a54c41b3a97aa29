/*
 * Pairs a bitmap with the image URL it belongs to and keeps the ImageCacheMgr it was made for.
 * Both values start null and are filled in afterwards through the setters.
 */
package com.obsalor.youqu.engine;

import android.graphics.Bitmap;

public class BitmapHolder {
    private Bitmap bitmap;
    private String imageUrl;
	final ImageCacheMgr owner;
    
	
    private BitmapHolder(ImageCacheMgr imagecachemgr) {
		owner = imagecachemgr;
	}

    public BitmapHolder(ImageCacheMgr imagecachemgr, BitmapHolder ignored) {
        this(imagecachemgr);
    }

	public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
