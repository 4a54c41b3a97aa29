/*
 * Base activity for the app's screens. It records every listener added through
 * registerMessageReceiver so onDestroy can unregister them all from the engine's message looper.
 * On resume it applies pending temp user data and, at most once per counted day, offers an app
 * update. It flushes blog caches on pause and stop when Utils.isAppResume is false. It also hosts
 * a shared wait dialog with id 256 and saves a post image to the gallery, downloading it first
 * when no cached copy exists.
 */
package com.obsalor.youqu;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.BlogMgr;
import com.obsalor.youqu.engine.Config;
import com.obsalor.youqu.engine.DownloadFileThread;
import com.obsalor.youqu.engine.ErrorCode;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.engine.YQMessageLooper;
import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.util.Utils;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class BaseActivity extends Activity {
	private DownloadFileThread downloadThread;
	private Dialog dialog;

	/**
	 * Mirrors the registrations made with the looper, so every one can be undone at destroy.
	 */
	ArrayList<OnMessageListener> messageListeners;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageListeners = new ArrayList<OnMessageListener>();
		// The list is created before the hook runs, so subclass registrations inside the hook have
		// somewhere to go.
		onRegisterMessageReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// update user from temp user data
		Config config = YQEngine.singleton().getConfig();
		UserData tempUserData = config.getTempUserData();
		if (tempUserData != null) {
			YQEngine.singleton().getUserMgr().updateProFile(tempUserData, true);
		}
		if (Utils.hasAppNewVersion()) {
			long currTime = Utils.getCustomTimeInMillis(new Date(), 0, 0, 0, 0);
			CommonUI.AppVersionInfo versionInfo = config.getAppVersionInfo();

			// Both times pass through the same call, and the difference is divided down to whole
			// days. For example, 90,000,000 ms gives 1 and prompts, while 80,000,000 ms gives 0
			// and does not.
			long promptInterval = (currTime - Utils.getCustomTimeInMillis(
					new Date(versionInfo.promptTime), 0, 0, 0, 0)) / 1000 / 60 / 60 / 24;
			if (promptInterval >= 1) {
				// promptTime is saved before the dialog is shown, so a later resume the same day
				// does not prompt again.
				versionInfo.promptTime = System.currentTimeMillis();
				config.updateAppVersionInfo(versionInfo);
				CommonUI.showDownloadAppDlg(this, versionInfo.downloadUrl, versionInfo.des);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onStop repeats this flush under the same condition.
		if (!Utils.isAppResume(this)) {
			BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
			blogMgr.uploadScrollCache();
			blogMgr.updateReadedCache();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Flurry.onStartSession(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Flurry.onEndSession(this);
		if (!Utils.isAppResume(this)) {
			BlogMgr blogMgr = YQEngine.singleton().getBlogMgr();
			blogMgr.uploadScrollCache();
			blogMgr.updateReadedCache();
		}
	}

	@Override
	public void onDestroy() {
		// Listeners are removed before super.onDestroy so no message reaches a destroyed activity.
		onUnregisterMessageReceiver();
		super.onDestroy();
	}

	@Override
	public boolean onSearchRequested() {
		// disable quick search
		return false;
	}

	/**
	 * Empty hook; subclasses override it to call registerMessageReceiver during onCreate.
	 */
	public void onRegisterMessageReceiver() {

	}

	public void registerMessageReceiver(String subject, OnMessageListener l) {
		YQEngine.singleton().getMessageLooper().registerReceiver(subject, l);
		messageListeners.add(l);
	}

	public void unregisterMessageReceiver(OnMessageListener l) {
		YQEngine.singleton().getMessageLooper().unregisterReceiver(l);
		messageListeners.remove(l);
	}

	public void onUnregisterMessageReceiver() {
		YQMessageLooper msgLooper = YQEngine.singleton().getMessageLooper();
		Iterator<OnMessageListener> itrListener = messageListeners.iterator();
		while (itrListener.hasNext()) {
			msgLooper.unregisterReceiver(itrListener.next());
		}
		// Cleared after the loop, so the list is not modified while it is being iterated.
		messageListeners.clear();
	}

	/**
	 * The message's arg1 carries the error code.
	 */
	public static final boolean isMessageOK(Message msg) {
		return ErrorCode.isOK(msg.arg1);
	}

	public static final boolean isMessageError(Message msg) {
		return ErrorCode.isError(msg.arg1);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		switch (id) {
		// Id 256 is the wait dialog used by showWaitDialog and hideWaitDialog. It is not
		// cancelable, so Back does not dismiss it.
		case 256:
			ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(this.getString(R.string.wait_a_moment));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.setOnCancelListener(new WaitDialogCancelListener(this));
			dialog = progressDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	public void hideWaitDialog() {
		try {
			// dismissDialog throws IllegalArgumentException for a dialog never shown; swallowing
			// it lets callers hide the dialog unconditionally.
			dismissDialog(256);
		} catch (IllegalArgumentException e) {
			// ignore
		}
	}

	public void showWaitDialog() {
		try {
			showDialog(256);
		} catch (Exception e) {
			// ignore
		}
	}

	private void handleDownloadResult(int result, String destFilePath, boolean isSaved) {
		// The thread reference is cleared first, so getDownloadThread returns null once a result
		// is handled.
		downloadThread = null;
		try {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		} catch (IllegalArgumentException e) {
			// ignore
		}
		// Result 0 is success; any other value is passed to showError as an error code, and a true
		// isSaved skips the gallery copy.
		if (result == 0) {
			if (!isSaved) {
				saveImageToGallery(destFilePath);
			}
		} else {
			// show error
			CommonUI.showError(this, result);
		}
	}
	
	public void savePhoto(Object proto) {
		
		long blank = Utils.getSDAvailableStore();
		// Converted to whole megabytes; 10 MB or less is refused, so 15,728,640 free bytes (15 MB)
		// proceed.
		blank /= (1024 * 1024);
		if (blank <= 10)
		{
			CommonUI.showTipInfo(this, R.string.sdcard_full);
			return;
		}
		
		FileData fileData = (FileData) proto;
		String cacheFilePath = null;
		String fileUrl = null;
		boolean fileSaved = false;
		boolean needBmp = false;
		String[] urls = ImageUrlUtil.getLargeImageUrl(fileData);
		if (urls != null)
		{
			// As used here, urls[1] is the local cache path and urls[0] is the remote address.
			cacheFilePath = urls[1];
			fileUrl = urls[0];
			File cacheFile = new File(cacheFilePath);
			fileSaved = cacheFile.exists();
		}
		if (cacheFilePath == null && fileUrl == null)
			return;
		
		// Without a cached file there is nothing to copy, and without a URL nothing can be
		// downloaded.
		if (!fileSaved && fileUrl == null)
			return;
		
		if (fileSaved)
		{
			saveImageToGallery(cacheFilePath);
		}
		else
		{
			String des = getResources().getString(R.string.download_file);
			// The dialog can be cancelled with Back but not by touching outside it.
			dialog = ProgressDialog.show(this, null, des, true, true);
			dialog.setCanceledOnTouchOutside(false);
			// cancel the download thread
			dialog.setOnCancelListener(new DownloadCancelListener(this));
			// on the complete handler
			DownloadCompleteListener dwnCompleteListener = new DownloadCompleteListener(this);
			// download the picture
			downloadThread = new DownloadFileThread(fileUrl, cacheFilePath, needBmp, 
					dwnCompleteListener);
			// The download result arrives later through DownloadCompleteListener, which reaches
			// handleDownloadResult.
			downloadThread.start();
		}
	}
	
	private void saveImageToGallery(String cacheFilePath) {
		// 复制到图片目录,格式为youqu_时间戳+文件格式,比如youqu_23435.jpg
		String fileExt = Utils.getFileType(cacheFilePath);
		// The extension from getFileType is appended as returned; when it is null the file gets no
		// extension.
		String destFilePath = Utils.IMAGE_DIR
		+ File.separator + "youqu_" + System.currentTimeMillis()
		+ (fileExt != null ? fileExt : "");
		File newFile = new File(destFilePath);
		File destDir = newFile.getParentFile();

		if (destDir != null) {
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
		}
		boolean isSuccess = Utils.copyFile(new File(cacheFilePath), newFile);

		// The media scan broadcast and the saved tip happen only after a successful copy.
		if (isSuccess) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
					Uri.parse("file://" + destFilePath));
			getApplicationContext().sendBroadcast(intent);
			CommonUI.showTipInfo(this, getString(R.string.image_saved, newFile));
		}
	}
	
	/**
	 * Static accessors let the download and dialog listener classes reach this activity's private
	 * state.
	 */
	public static DownloadFileThread getDownloadThread(BaseActivity activity) {
		return activity.downloadThread;
	}
	
	public static void handleDownloadResult(BaseActivity activity, int result, 
			String destFile, boolean isSaved) {
		activity.handleDownloadResult(result, destFile, isSaved);
	}
	
	public static void setDialog(BaseActivity activity, Dialog dialog) {
		activity.dialog = dialog;
	}
}
