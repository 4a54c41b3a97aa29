/*
 * Downloads an image with an HTTP GET in the background, decodes it, and posts it to its
 * UrlImageView through a BitmapShowRunnable. A failed request or an undecodable stream gives a
 * null bitmap, and then the view is left unchanged.
 */
package com.igexin.getuiext.ui.promotion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.MethodNotSupportedException;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    final UrlImageView view;

    /**
     * The constructor is private, so instances can only be created from inside this class.
     */
    private ImageLoadTask(UrlImageView view) {
        this.view = view;
    }

    protected Bitmap loadBitmap(String... urls) {
        Bitmap bmp = null;
        InputStream input = null;
        try {
            // Only the first URL is used; any further arguments are ignored.
            input = com.igexin.getuiext.util.c.a("GET", urls[0], null);
            bmp = BitmapFactory.decodeStream(input);
        } catch (MethodNotSupportedException e) {
        } catch (Exception e) {
        } finally {
            // The stream is closed in finally, so it is released whether decoding returns or
            // throws.
            if (input != null) try {
                input.close();
            } catch (IOException e) {
            }
        }
        return bmp;
    }

    protected void showBitmap(Bitmap bitmap) {
        if (bitmap != null) view.post(new BitmapShowRunnable(this,bitmap));
    }

    @Override
    protected Bitmap doInBackground(String[] params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }
}
