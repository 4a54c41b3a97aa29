/*
 * Lets a user pick an avatar from the camera or the gallery and crops it to a square before
 * handing it on. selectAvatarDlg shows the two choices. takeAvatarFromCamera and
 * takeAvatarFromGallery each start a chooser. onActivityResult sends the captured or picked image
 * to startCrop, and a successful crop calls takeAvatarDone. The temp file paths for the capture
 * and the crop output live in fields and are saved and restored with the instance state, so a
 * result that arrives after the activity was recreated still finds the same files.
 */
package com.obsalor.youqu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.obsalor.youqu.mediapicker.CropImage;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.YQDialog;

import java.io.File;

public class TakePhotoBaseActivity extends BaseActivity {

	protected String mCaptureFile;
	protected String mAvatarFile;
	private String[] dialogItems = null;

	public static String[] getDialogItems(TakePhotoBaseActivity activity) {
		return activity.dialogItems;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // A fresh start deletes any old capture.jpg and avatar.jpg so an earlier image is not
        // taken for a new one. A restore keeps the saved paths, because the camera may have
        // written to them while the activity was gone.
        if (savedInstanceState != null) {
        	mCaptureFile = savedInstanceState.getString("capture_file");
        	mAvatarFile = savedInstanceState.getString("avatar_file");
        } else {
        	File cacheFile = new File(Utils.getCaptureTempPath(), "capture.jpg");
        	if (cacheFile.exists()) {
        		cacheFile.delete();
        	}
        	mCaptureFile = cacheFile.getAbsolutePath();
            
            File avatarFile = new File(Utils.getCaptureTempPath(), "avatar.jpg");
            if (avatarFile.exists()) {
            	avatarFile.delete();
            }
            mAvatarFile = avatarFile.getAbsolutePath();
        }
        // Item 0 is "take photo" and item 1 is "open gallery". The dialog shows them in this
        // order.
        dialogItems = new String[] { getString(R.string.take_photo), getString(R.string.open_gallery) };
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("capture_file", mCaptureFile);
		outState.putString("avatar_file", mAvatarFile);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // Any result other than OK is dropped, including a cancelled crop, so takeAvatarDone runs
		 // only after the crop reports OK.
		 if (resultCode != RESULT_OK) return;  
        switch (requestCode) {
        case CommonUI.TakePhotoRequestCode.TAKE_PHOTO_FOR_AVATAR: // gallery
                // If data or its Uri is missing, the exception is swallowed and no crop starts.
                try {
                	startCrop(data.getData());
                } catch (Exception e) {
                	// 用户没有选择图片，不处理
                }
        	break;
        case CommonUI.TakePhotoRequestCode.TAKE_CAPTURE_FOR_AVATAR: // camera
        	// The camera wrote straight to mCaptureFile through EXTRA_OUTPUT, so the returned
        	// intent is not read.
        	startCrop(Uri.fromFile(new File(mCaptureFile)));
        	break;
        case CommonUI.TakePhotoRequestCode.CROP_CAPTURE_FOR_AVATAR: // crop
        	takeAvatarDone();
        	break;
        }
	}
	
	public void takeAvatarFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output Uri goes on the inner capture intent, which is then wrapped in a chooser.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCaptureFile)));  
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), CommonUI.TakePhotoRequestCode.TAKE_CAPTURE_FOR_AVATAR);
        } catch (ActivityNotFoundException e) {
        	CommonUI.showTipInfo(this, getString(R.string.no_camera_application));
        } catch (SecurityException e) {
        } // end try
	}
	
	public void takeAvatarFromGallery() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setType("image/*");
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        intent.setAction(Intent.ACTION_GET_CONTENT); 
        /* 取得相片后返回本画面 */
        try {
        	startActivityForResult(Intent.createChooser(intent, getString(R.string.select_from_gallery)), CommonUI.TakePhotoRequestCode.TAKE_PHOTO_FOR_AVATAR);
        } catch (ActivityNotFoundException e) {
        	CommonUI.showTipInfo(this, getString(R.string.no_camera_application));
        } catch (SecurityException e) {
        } // end try
	}
	
	/**
	 * Asks CropImage for a 1:1 crop scaled to 640 by 640 and written to mAvatarFile. So a 1200 by
	 * 800 photo comes back as a 640 by 640 square in avatar.jpg.
	 */
	private void startCrop(Uri uri) {
		 	Intent intent = new Intent(this, CropImage.class);
	        intent.setDataAndType(uri, "image/*");
	        intent.putExtra("crop", "true");
	        intent.putExtra("aspectX", 1);
	        intent.putExtra("aspectY", 1);
	        intent.putExtra("outputX", 640);  
	        intent.putExtra("outputY", 640);
	        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mAvatarFile)));
	        try {
	        	startActivityForResult(intent, CommonUI.TakePhotoRequestCode.CROP_CAPTURE_FOR_AVATAR);
	        } catch (ActivityNotFoundException e) {
	        	CommonUI.showTipInfo(this, getString(R.string.no_camera_application));
	        } catch (SecurityException e) {
	        } // end try
	}
	
	/**
	 * Runs after a successful crop. It does nothing here, so the cropped file at mAvatarFile is
	 * used only if a subclass overrides this.
	 */
	protected void takeAvatarDone() {
    	
	}
	
	protected void selectAvatarDlg() {
		YQDialog.showListDialog(this, R.string.photo_operation, dialogItems, true, new TakePhotoListItemListener(this));
	}

}
