/*
 * Lets the user edit their nickname, description and avatar, and saves the changes when the screen
 * closes. loadUserData fills the fields and avatar from the engine's current UserData. The text
 * fields take focus and raise the keyboard only when tapped, and lose focus again when the
 * keyboard hides. A new avatar is uploaded through takeAvatarDone, and its portrait string is
 * stored in the portrait field, settable through setPortrait. saveAndFinish merges the edits with
 * the old data and sends them only if something changed; then it broadcasts
 * "action.update.user.data" and sets RESULT_OK.
 */
package com.obsalor.youqu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.ImageUrlUtil;
import com.obsalor.youqu.util.MD5Digest;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.KeyboardDetectorView;
import com.obsalor.youqu.view.TitleBar;
import com.uq.app.file.api.FileData;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.security.NoSuchAlgorithmException;

/**
 * 个人信息编辑界面
 */
public class PersonInfo extends TakePhotoBaseActivity
	implements View.OnClickListener, KeyboardDetectorView.IKeyboardChanged  {
	
	private ImageView avatarView;
	private EditText nameEdit, descEdit;
	private KeyboardDetectorView keyboardView;
	/**
	 * New portrait value to save. Null or empty means the engine's current portrait is kept.
	 */
	private String portrait;
	
	/**
	 * Static pass-throughs giving outside code holding a PersonInfo access to the avatar view and
	 * the pending portrait.
	 */
	public static ImageView getAvatarView(PersonInfo info) {
		return info.avatarView;
	}
	
	public static void setPortrait(PersonInfo info, String portrait) {
		info.portrait = portrait;
	}
	
	public static String getPortrait(PersonInfo info) {
		return info.portrait;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.person_info_activity);
		
		// 标题栏
		TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(0xffffffff);
		titleBar.setTitle(R.string.person_info_title);
		titleBar.setTitleColor(getResources().getColor(R.color.title_bar_title));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new PersonInfoBackListener(this));
		
		keyboardView = (KeyboardDetectorView)findViewById(R.id.keyboard_detector);
		keyboardView.addKeyboardStateChangedListener(this);
		avatarView = (ImageView)findViewById(R.id.person_info_head_icon);
		avatarView.setOnClickListener(this);
		
		nameEdit = (EditText)findViewById(R.id.person_info_name_edit);
		nameEdit.setOnClickListener(this);
		descEdit = (EditText)findViewById(R.id.person_info_desc_edit);
		descEdit.setOnClickListener(this);
		findViewById(R.id.person_info_head).setOnClickListener(this);
		
		// Populates the views, so it must run after the views above are looked up.
		loadUserData();
	}
	
	public static void saveFrom(PersonInfo info) {
		info.saveAndFinish();
	}
	
	private void saveAndFinish() {
		// The broadcast and RESULT_OK happen only when something was sent. The screen closes
		// either way.
		if (saveUserData()) {
			Intent intent = new Intent("action.update.user.data");
			sendBroadcast(intent);
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveAndFinish();
		}
		// Returning false after saving lets the back key's normal handling proceed as well.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.person_info_name_edit:
				// Enabling focus only on tap keeps the field from grabbing focus and the keyboard
				// when the screen opens. onKeyboardHidden turns focus off again.
				nameEdit.setFocusableInTouchMode(true);
				nameEdit.setFocusable(true);
				nameEdit.requestFocus();
				showKeyboard(nameEdit);
				break;
			case R.id.person_info_desc_edit:
				descEdit.setFocusableInTouchMode(true);
				descEdit.setFocusable(true);
				descEdit.requestFocus();
				showKeyboard(descEdit);
				break;
			case R.id.person_info_head_icon:
			// Tapping either the icon or its surrounding row opens the avatar picker.
			case R.id.person_info_head:
				selectAvatarDlg();
				break;
		}
	}
	
	private void loadUserData() {
		// 从引擎加载数据
		UserData userData = YQEngine.singleton().getUserMgr().getUserData();
		if (userData != null) {
			if (!TextUtils.isEmpty(userData.getPetname())) {
				nameEdit.setText(userData.getPetname());
			} else {
				nameEdit.setText("");
			}
			if (!TextUtils.isEmpty(userData.getDescription())) {
				descEdit.setText(userData.getDescription());
			} else {
				descEdit.setText("");
			}
			// A null user id becomes 0, which still feeds the cache-file name in loadAvatar.
			long userid = 0;
			if (userData.getUserid() != null) {
				userid = Long.valueOf(userData.getUserid());
			}
			loadAvatar(userData.getPortrait(), userid);
		}
	}
	
	public static void loadAvatarOf(PersonInfo info, String imgUrl, long userid) {
		info.loadAvatar(imgUrl, userid);
	}
	
	private void loadAvatar(String imgUrl, long userid) {
		
		// Same two portrait forms as the message list, sized to the head-icon dimensions: an
		// "http" URL cached by the MD5 of userid + URL, or JSON FileData resolved to a URL and
		// cache file.
		if (!TextUtils.isEmpty(imgUrl)) {
			int aw = getResources().getDimensionPixelSize(R.dimen.head_icon_width);
			int ah = getResources().getDimensionPixelSize(R.dimen.head_icon_height);

			String imageCacheFile = null;
			String imageUrl = null;
			
			if (imgUrl.contains("http")) {
				imageUrl = imgUrl;
				String md5 = null;
				try {
					MD5Digest md5digest = new MD5Digest();
					md5 = md5digest.md5crypt(userid + imageUrl);
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				}
				// If hashing fails, the cache file falls back to the user id, for example
				// "<snsPath>/0.jpg" when the id is missing.
				if (TextUtils.isEmpty(md5)) {
					imageCacheFile = Utils.getSnsFilePath() + File.separator + userid + ".jpg";
				} else {
					imageCacheFile = Utils.getSnsFilePath() + File.separator + md5 + ".jpg";
				}
			} else {
				Gson gson = GsonUtil.createGson();
				FileData fdata = null;
				try {
					fdata = gson.fromJson(imgUrl, FileData.class);
				} catch (Exception e) {
				}
				if (fdata == null) {
					return; // 获取图片地址错误
				}
				
				// The fill variant is used here, while the message list uses getFitinImageUrl.
				String[] imgUrls = ImageUrlUtil.getFillImageUrl(fdata, aw, ah);
				if (imgUrls != null) {
					imageUrl = imgUrls[0];
					imageCacheFile = imgUrls[1];
				}
			}

			if (!TextUtils.isEmpty(imageCacheFile)) {
				PersonInfoImageListener cb = new PersonInfoImageListener(this);
				// The listener is passed both as callback and as tag. A bitmap already available
				// is shown at once.
				Bitmap bm = YQEngine.singleton().getImageLoader().getImageThumbnail(imageCacheFile, imageUrl, aw, ah, 2, 0, cb, cb);
				if (bm != null && avatarView != null) {
					avatarView.setImageBitmap(bm);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (keyboardView != null) {
			keyboardView.removeKeyboardStateChangedListener(this);
		}
	}

	@Override
	protected void takeAvatarDone() {
		// The upload is asynchronous; the wait dialog stays up while it runs.
		PersonInfoUploadListener listner = new PersonInfoUploadListener(this);
		YQEngine.singleton().getUserMgr().uploadAvatar(mAvatarFile, listner);
		
		showWaitDialog();
	}

	/**
	 * Builds a complete UserData. A field left empty keeps the old value, so clearing a field
	 * never erases it. Without user data in the engine nothing is saved.
	 */
	private boolean saveUserData() {
		boolean updated = false;
		UserData oldUserData = YQEngine.singleton().getUserMgr().getUserData();
		// Example: if the name is unchanged "Ann", the description is emptied while the old one
		// was "hi", and no new portrait is set, then every field copies the old value, updated
		// stays false, nothing is sent, and saveAndFinish skips the broadcast.
		if (oldUserData == null) {
			return false;
		}
		UserData userData = new UserData();
		if (nameEdit != null) {
			String name = nameEdit.getText().toString();
			if (!TextUtils.isEmpty(name)) {
				// Only a non-empty value that differs from the old one marks the data as changed;
				// an equal value is copied as is.
				if (!name.equals(oldUserData.getPetname())) {
					updated = true;
					userData.setPetname(name);
				} else {
					userData.setPetname(name);
				}
			} else {
				userData.setPetname(oldUserData.getPetname());
			}
		}
		if (descEdit != null) {
			String desc = descEdit.getText().toString();
			if (!TextUtils.isEmpty(desc)) {
				if (!desc.equals(oldUserData.getDescription())) {
					updated = true;
					userData.setDescription(desc);
				} else {
					userData.setDescription(desc);
				}
			} else {
				userData.setDescription(oldUserData.getDescription());
			}
		}
		if (!TextUtils.isEmpty(portrait)) {
			if (!portrait.equals(oldUserData.getPortrait())) {
				updated = true;
				userData.setPortrait(portrait);
			} else {
				userData.setPortrait(portrait);
			}
		} else {
			userData.setPortrait(oldUserData.getPortrait());
		}
		if (updated) {
			// The complete merged data is stored in the config's temp slot before the profile
			// update is issued.
			YQEngine.singleton().getConfig().setTempUserData(userData);
			YQEngine.singleton().getUserMgr().updateProFile(userData, true);
		}
		return updated;
	}
	
	private void showKeyboard(EditText editText) {
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The 0 flag asks for the soft keyboard with no extra display options.
			imm.showSoftInput(editText, 0);
		}
	}

	@Override
	public void onKeyboardShown() {
	}

	@Override
	public void onKeyboardHidden() {
		// Making both fields non-focusable again ends editing once the keyboard is dismissed.
		if (nameEdit != null) {
			nameEdit.setFocusableInTouchMode(false);
			nameEdit.setFocusable(false);
		}
		if (descEdit != null) {
			descEdit.setFocusableInTouchMode(false);
			descEdit.setFocusable(false);
		}
	}

}
