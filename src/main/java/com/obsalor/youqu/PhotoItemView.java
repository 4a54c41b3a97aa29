/*
 * Holds one full-screen page of the photo gallery: a zoomable image with a loading spinner laid
 * over it. The owning gallery activity is fixed at construction and reached by the tap and
 * long-press listeners. bindPhoto only works out the on-screen size for a photo and stores it on
 * the photo; it does not load pixels. The activity later hands in the decoded bitmap through
 * setFitBitmap or setCenterBitmap. Only setFitBitmap also hides the spinner, so it is the call
 * that ends the loading state.
 */
package com.obsalor.youqu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.view.ZoomImageView;
import com.uq.app.file.api.FileData;
import com.uq.app.file.api.FileInfo;

public class PhotoItemView extends FrameLayout {
    
    private ZoomImageView imageView;
    private ProgressBar progressBar;
    
    /**
     * Package-visible so the click listeners can reach the gallery activity for exit and the
     * options dialog.
     */
    final PhotoGalleryViewActivity activity;
    
    public PhotoItemView(PhotoGalleryViewActivity activity, Context context) {
        super(context);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this frame with true makes the layout's views children of this view, so the
        // lookups below search the inflated tree.
        View root = inflater.inflate(R.layout.photo_gallery_item, this, true);
        imageView = (ZoomImageView)root.findViewById(R.id.image);
        progressBar = (ProgressBar)root.findViewById(R.id.loading);
        
        imageView.setOnClickListener(new PhotoViewClickListener(this));
        imageView.setOnLongClickListener(new PhotoViewLongClickListener(this));
    }
    
    public void bindPhoto(ItemPhoto photo) {
        if (photo != null) {
            // The parsed FileData is cached on the photo, so JSON is parsed at most once per
            // photo; a parse failure leaves fileData null and the size step below is skipped.
            if (photo.fileData == null) {
                Gson gson = GsonUtil.createGson();
                try {
                    photo.fileData = gson.fromJson(photo.gsonData, FileData.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (photo.fileData != null) {
                final FileInfo info = ((FileData) photo.fileData).getFileInfo();
                int imageWidth = 0;
                int imageHeight = 0;
                if (info != null) {
                    // A null or missing width or height becomes 0, which makes computeFitSize
                    // return 0 for that side.
                    imageWidth = (info.getWidth() != null)?info.getWidth():0;
                    imageHeight = (info.getHeight() != null)?info.getHeight():0;
                }
                // The screen size is the bound, so the result is the largest size that keeps the
                // aspect ratio and fits the screen.
                int[] sizes = computeFitSize(PhotoGalleryViewActivity.getScreenWidth(activity), PhotoGalleryViewActivity.getScreenHeight(activity)
                        , imageWidth, imageHeight);
                photo.displayWidth = sizes[0];
                photo.displayHeight = sizes[1];
            }
        }
    }

    /**
     * Scales the image size down or up so that it fits inside the view bounds.
     */
    private int[] computeFitSize(int imageViewWidth, int imageViewHeight, int imageWidth, int imageHeight) {
        int[] size = new int[2];
        // Dividing by the larger of the two ratios makes the tighter side exactly fill its bound.
        // With a 1080x1920 screen and a 2160x1920 image, the ratios are 2.0 and 1.0, giving
        // 1080x960. A 540x480 image gives ratios 0.5 and 0.25 and scales up to 1080x960. Float
        // division does not throw on zero: a 0x0 image gives NaN, which casts to 0.
        float ratioWidth = imageWidth / (float) imageViewWidth;
        float ratioHeight = imageHeight / (float) imageViewHeight;
        try {
            float maxRatio = Math.max(ratioWidth, ratioHeight);
            int dwidth = (int)(imageWidth / maxRatio);
            int dheight = (int)(imageHeight / maxRatio);
            
            size[0] = dwidth;
            size[1] = dheight;
        } catch (Exception e) {
        }
        return size;
    }

    public void setFitBitmap(Bitmap bitmap) {
        if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
                imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Run even when imageView is null, so the spinner is always cleared once a fit bitmap
        // arrives.
        setLoading(false);
    }
    
    public void setCenterBitmap(Bitmap bitmap) {
        if (imageView != null) {
            // CENTER_INSIDE never enlarges the image, unlike FIT_CENTER above, and the spinner is
            // left as it is.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
                imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void resetImageZoom() {
        if (imageView != null)
            imageView.resetZoom();
    }

    /**
     * Shows the bar only from INVISIBLE or GONE, and hides it to GONE only from VISIBLE, so
     * repeated calls do not change anything.
     */
    private void setLoading(boolean loading) {
        if (progressBar != null)
            if (loading) {
                if ((progressBar.getVisibility() == View.INVISIBLE)
                        || (progressBar.getVisibility() == View.GONE)) {
                        progressBar.setVisibility(View.VISIBLE);
                }
            } else if (progressBar.getVisibility() == View.VISIBLE)
                progressBar.setVisibility(View.GONE);
    }
}
