/*
 * Places the first crop highlight on the CropImage view. run shrinks a copy of the bitmap to at
 * most 256 pixels wide and runs FaceDetector on it when face detection is enabled. It then posts
 * either cropToFace for the first face or cropToCenter to the CropImage handler. The scale field
 * is shared: createScaledBitmap sets it to the shrink factor, and run inverts it so cropToFace
 * maps detector coordinates back to full-size pixels. Both crop methods use the image matrix
 * captured at the start of run.
 */
package com.obsalor.youqu.mediapicker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

public class FaceCropTask implements Runnable {
    final CropImage cropImage;
    /**
     * Up to three faces are detected, but only the first is used.
     */
    FaceDetector.Face[] faces = new FaceDetector.Face[3];
    /**
     * Stays 0 when detection is skipped, which selects the centred crop.
     */
    int faceCount;
    float scale = 1.0f;
    Matrix imageMatrix;
    
    public FaceCropTask(final CropImage cropImage) {
    	this.cropImage = cropImage;
    }

    final void cropToFace(FaceDetector.Face face) {
        PointF midPoint = new PointF();
        // Half the side of the square crop is twice the eye distance at full size. For example,
        // eyes 20 px apart at scale 4 give r = 160, which makes a 320 px square.
        int r = ((int) (face.eyesDistance() * scale)) * 2;
        face.getMidPoint(midPoint);        
        midPoint.x *= scale;
        midPoint.y *= scale;

        int midX = (int) midPoint.x;
        int midY = (int) midPoint.y;

        CropHighlightView hv =
                new CropHighlightView(CropImage.getImageView(cropImage));
        final int width = CropImage.getBitmap(cropImage).getWidth();
        final int height = CropImage.getBitmap(cropImage).getHeight();

        Rect imageRect = new Rect(0, 0, width, height);

        // Crop rectangle centred on the face, kept inside the image
        RectF faceRect = new RectF(midX, midY, midX, midY);
        faceRect.inset(-r, -r);        
        // Each overflowing edge shrinks the rectangle equally on all sides, so it stays centred on
        // the face. For example, left = -30 insets by 30, moving left to 0 and right in by 30.
        if (faceRect.left < 0) {
            faceRect.inset(-faceRect.left, -faceRect.left);
        }
        
        if (faceRect.top < 0) {
            faceRect.inset(-faceRect.top, -faceRect.top);
        }
        
        if (faceRect.right > imageRect.right) {
            faceRect.inset(faceRect.right - imageRect.right,
                    faceRect.right - imageRect.right);
        }
        
        if (faceRect.bottom > imageRect.bottom) {
            faceRect.inset(faceRect.bottom - imageRect.bottom,
                    faceRect.bottom - imageRect.bottom);
        }
        hv.setup(imageMatrix, imageRect, faceRect,
                CropImage.isCircleCrop(cropImage), CropImage.getAspectX(cropImage) != 0
                        && CropImage.getAspectY(cropImage) != 0);
        CropImage.getImageView(cropImage).add(hv);
    }

    final void cropToCenter() {        
        CropHighlightView hv =
                new CropHighlightView(CropImage.getImageView(cropImage));
        final int width = CropImage.getBitmap(cropImage).getWidth();
        final int height = CropImage.getBitmap(cropImage).getHeight();
        Rect imageRect = new Rect(0, 0, width, height);
        // The default is a square of four fifths of the shorter side; for example, 1000x600 gives
        // 480x480.
        int cropWidth = Math.min(width, height) * 4 / 5;
        int cropHeight = cropWidth;

        if (CropImage.getAspectX(cropImage) != 0 && CropImage.getAspectY(cropImage) != 0) {
            // The longer aspect side keeps the full length: aspect 16:9 turns 480x480 into
            // 480x270, and 9:16 into 270x480.
            if (CropImage.getAspectX(cropImage) > CropImage.getAspectY(cropImage)) {
                cropHeight = cropWidth * CropImage.getAspectY(cropImage) / CropImage.getAspectX(cropImage);
            } else {
                cropHeight = cropWidth;
                cropWidth = cropHeight * CropImage.getAspectX(cropImage) / CropImage.getAspectY(cropImage);
            }
        }
        
        // Centres the rectangle; for 1000x600 with a 480x480 crop, the origin is (260, 60).
        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;
        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        hv.setup(imageMatrix, imageRect, cropRect,
                CropImage.isCircleCrop(cropImage), CropImage.getAspectX(cropImage) != 0
                        && CropImage.getAspectY(cropImage) != 0);
        CropImage.getImageView(cropImage).add(hv);
    }

    private Bitmap createScaledBitmap() {
        Bitmap mFaceBitmap = null;
        if (CropImage.getBitmap(cropImage) == null) {//图片没有初始化的异常处理
        	mFaceBitmap = null;
        } else {
        	// Bitmaps 256 px wide or narrower keep scale 1; a bitmap 1024 px wide gets 0.25.
        	if (CropImage.getBitmap(cropImage).getWidth() > 256) {
                scale = 256.0f / CropImage.getBitmap(cropImage).getWidth();
            }

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // Bitmap.createBitmap can return the source bitmap itself, which is why run recycles
            // faceBitmap only when it differs.
            mFaceBitmap = Bitmap.createBitmap(CropImage.getBitmap(cropImage), 0, 0,
                    CropImage.getBitmap(cropImage).getWidth(), CropImage.getBitmap(cropImage).getHeight(), matrix,
                    true);
        }
        return mFaceBitmap;
    }

    public void run() {        
        imageMatrix = CropImage.getImageView(cropImage).getImageMatrix();

        Bitmap faceBitmap = createScaledBitmap();
        // Turns the shrink factor into an enlargement for cropToFace; for example, 0.25 becomes 4.
        scale = 1.0F / scale;
        if (faceBitmap != null && CropImage.isFaceDetectionEnabled(cropImage)) {
            FaceDetector detector = new FaceDetector(
                    faceBitmap.getWidth(), faceBitmap.getHeight(),
                    faces.length);
            faceCount = detector.findFaces(faceBitmap, faces);
        }
        if (faceBitmap != null && faceBitmap != CropImage.getBitmap(cropImage)) {
            faceBitmap.recycle();
        }

        // The highlight view is added on the CropImage handler's thread, where faceCount is read
        // after detection has finished.
        CropImage.getHandler(cropImage).post(new Runnable() {
            public void run() {
                if (faceCount >= 1) {
                    cropToFace(faces[0]);
                } else {
                    cropToCenter();
                }
            }
        });
        return;
    }
}
