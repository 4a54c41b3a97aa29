/*
 * Settings screen with about, share, update check, cache clear, logout and a hidden options entry,
 * all sent through onClick by view id. Replies for logout and app update arrive through the
 * message listeners registered in onRegisterMessageReceiver. The update listener reads and resets
 * versionCheckRequestId through the static accessors, which blocks repeated checks. Sharing uses
 * the share bar set up by initShareBar, and onShare builds the message for each target.
 */
package com.obsalor.youqu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.Utils;
import com.obsalor.youqu.view.TitleBar;
import com.obsalor.youqu.view.YQDialog;
import com.uq.app.user.api.DeviceUsageType;
import com.uq.app.user.api.UserData;

import java.util.ArrayList;

public class Setting extends SnsBaseActivity implements View.OnClickListener{

	private View logoutView;
	private View optionsView;
	/**
	 * Holds the id returned by checkAppVersion while an update check is pending.
	 */
	private int versionCheckRequestId = 0;
	
	public static void setVersionCheckRequestId(Setting setting, int requestId) {
		setting.versionCheckRequestId = requestId;
	}
	
	public static int getVersionCheckRequestId(Setting setting) {
		return setting.versionCheckRequestId;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);
		
		TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
		titleBar.setBackgroundColor(Color.WHITE);
		titleBar.setTitle(R.string.setting);
		titleBar.setTitleColor(getResources().getColor(R.color.text_red));
		titleBar.setLeftTool(0);
		titleBar.setOnBackListener(new SettingBackListener(this));
		
		findViewById(R.id.about).setOnClickListener(this);
		findViewById(R.id.share_you_qu).setOnClickListener(this);
		findViewById(R.id.check_app_update).setOnClickListener(this);
		findViewById(R.id.clear).setOnClickListener(this);
		
		logoutView = findViewById(R.id.logout);
		logoutView.setOnClickListener(this);
		
		optionsView = findViewById(R.id.options);
		optionsView.setOnClickListener(this);
		
		// The type stays -1 when there is no user or no usage value; only a VISITOR usage hides
		// the logout entry.
		long type = -1;
		UserData user = YQEngine.singleton().getUserMgr().getUserData();
		if(user != null && user.getUsage() != null)
			type = user.getUsage();
		
		if(type == DeviceUsageType.VISITOR) {
			setLogoutVisible(false);
		}else {
			setLogoutVisible(true);
		}
		//hide this options view
		setOptionsVisible(false);
		
		initShareBar();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRegisterMessageReceiver() {
		registerMessageReceiver("/user/logout/post", new SettingMessageListener(this));
		registerMessageReceiver("/system/appupdate/get", new SettingVersionCheckListener(this));
	}
	
	public static void setLogoutVisible(Setting setting, boolean visible) {
		setting.setLogoutVisible(visible);
	}
	
	private void setLogoutVisible(boolean visible) {
		if(logoutView != null) {
			if(visible == true) {
				// The view is changed only when needed, and INVISIBLE counts as hidden just like
				// GONE.
				if(logoutView.getVisibility() == View.GONE || logoutView.getVisibility() == View.INVISIBLE)
					logoutView.setVisibility(View.VISIBLE);
			}
			else {
				if(logoutView.getVisibility() == View.VISIBLE)
					logoutView.setVisibility(View.GONE);
			}
		}
	}
	
	private void setOptionsVisible(boolean visible) {
		if(optionsView != null) {
			if(visible == true) {
				if(optionsView.getVisibility() == View.GONE || optionsView.getVisibility() == View.INVISIBLE)
					optionsView.setVisibility(View.VISIBLE);
			}
			else {
				if(optionsView.getVisibility() == View.VISIBLE)
					optionsView.setVisibility(View.GONE);
			}
		}
	}
	
	public static void exit(Setting setting) {
		setting.exit();
	}
	
	private void exit() {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.share_you_qu:
			setShareBarVisible(true);
			break;
		case R.id.clear:
			clearCache();
			break;
		case R.id.check_app_update:
			// 0 means no version check is pending; while one is, a tap starts no other. The reply
			// sets it back to 0 through setVersionCheckRequestId.
			if(versionCheckRequestId == 0) {
				versionCheckRequestId = YQEngine.singleton().getCommonMgr()
						.checkAppVersion("youqu.android", YQEngine.singleton().getConfig().getVersionCode());
			}
			break;
		case R.id.options:
			showOptionsDialog();
			break;
		case R.id.logout:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}
	
	private void clearCache() {
		CacheClearTask clearTask = new CacheClearTask(this, null);
		clearTask.execute(0);
	}
	
	private void showLogoutDialog() {
		YQDialog.showCommonDialog(this, R.string.dialog_title, R.string.logout_prompt_message, 
				null, true, R.string.ok, R.string.cancel, new SettingLogoutListener(this));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog result = null;
		switch(id) {
			case 7:
				// Dialog 7 is the host entry dialog. Android creates a managed dialog once per id
				// and reuses it, so this EditText stays bound to the positive-button listener.
				LayoutInflater li = LayoutInflater.from(this);
			    View view = li.inflate(R.layout.host_entry_dialog, null);
				EditText hostInput = (EditText)view.findViewById(R.id.content_text);
				result = new AlertDialog.Builder(this)
			        .setIconAttribute(android.R.attr.alertDialogIcon)
			        .setTitle(R.string.dialog_title)
			        .setView(view)
				    .setPositiveButton(R.string.ok, new SettingHostDialogListener(this, hostInput))
				    .setNegativeButton(R.string.cancel, new SettingEmptyDialogListener(this))
				    .create();
				break;
		}
		return result;
	}
	
	public void showEntryDialog() {
		try {
			// Any failure to show the dialog is swallowed, so the tap simply does nothing.
			showDialog(7);
		}catch(Exception e) {
			
		}
	}
	
	protected void hideEntryDialog() {
		try {
			// dismissDialog throws IllegalArgumentException when dialog 7 was never shown; that
			// case is ignored.
			dismissDialog(7);
		}catch(IllegalArgumentException e) {
			
		}
	}
	
	private void showOptionsDialog() {
		String[] items = getResources().getStringArray(R.array.setting_options);
		YQDialog.showListDialog(this, R.string.dialog_title, items, true, new SettingListItemListener(this));
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is first offered to the base class; exit() runs only when the base class does not
		// handle it. The method returns false in every case.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(super.onKeyUp(keyCode, event) == false)
				exit();
		}
		return result;
	}

	@Override
	public void onShare(int shareTo) {
		String title = getResources().getString(R.string.share_title);
		String content = getResources().getString(R.string.share_describe);
		
		// Each target gets its own message. The WeChat timeline gets the description as its title
		// and flag 1, while a WeChat chat gets title and description with flag 0. QQ and Qzone add
		// the icon image URL, Qzone as a one-element list, and Sina gets an empty image argument.
		if(shareTo == CommonUI.SnsShareType.TYPE_WCHAT_TIMELINE) {
			shareToWx(content, "", "", "", Utils.getShareUrl("http://www.share.example/", shareTo, 0, true), 1, true);
		}
		else if(shareTo == CommonUI.SnsShareType.TYPE_WCHAT) {
			shareToWx(title, content, "", "", 
					Utils.getShareUrl("http://www.share.example/", shareTo, 0, true), 0, true);
		}
		else if(shareTo == CommonUI.SnsShareType.TYPE_QQ) {
			String imageUrl = "http://www.share.example/System/Img/icon.png";
			shareToQQ(title, content, imageUrl, 
					Utils.getShareUrl("http://www.share.example/", shareTo, 0, true), null, false);
		}
		else if(shareTo == CommonUI.SnsShareType.TYPE_QZONE) {
			String imageUrl = "http://www.share.example/System/Img/icon.png";
			ArrayList<String> imageUrls = new ArrayList<String>(1);
			imageUrls.add(imageUrl);
			shareToQzone(title, content, 
					Utils.getShareUrl("http://www.share.example/", shareTo, 0, true), null, imageUrls);
		}
		else if(shareTo == CommonUI.SnsShareType.TYPE_SINA) {
			shareToSina(title, content, "", null, 
					Utils.getShareUrl("http://www.share.example/", shareTo, 0, true));
		}
	}
	
}
