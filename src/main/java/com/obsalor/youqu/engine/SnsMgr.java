/*
 * Wraps the QQ (Tencent) and Sina Weibo SDKs for sign-in, user info and sharing, and builds a send
 * intent for WeChat. initRpcClient must run first: it stores the Context and creates the Tencent,
 * QQAuth and token objects that every other method uses. Each SDK-backed API is created lazily
 * once its session exists: initQQUserInfo after a QQ login, and initWeiboApis after a Weibo token.
 * Weibo sign-in and status posting are chained in shareToSina.
 */
package com.obsalor.youqu.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

/**
 * Sign-in and sharing through QQ and Sina Weibo, and sharing to WeChat through the system share
 * sheet. Every SDK answer arrives through its listener classes.
 */
public class SnsMgr {
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

	/**
	 * Public and mutable, and also used by initQQUserInfo to build the user-info API.
	 */
	public QQAuth mQQAuth;
	private Tencent tencent;
	private UserInfo qqUserInfo;
	/**
	 * One token object is created in initRpcClient and kept for the manager's life. The usersAPI
	 * and statusesAPI objects are built on this same instance.
	 */
	private Oauth2AccessToken oauthToken;
	private SsoHandler ssoHandler;
	private UsersAPI usersAPI;
	private StatusesAPI statusesAPI;
	private Context context;

	SnsMgr() {
	}

	void initRpcClient(Context context) {
		this.context = context;
		tencent = Tencent.createInstance(QQ_APP_ID, context);
		mQQAuth = QQAuth.createInstance(QQ_APP_ID, context);
		oauthToken = new Oauth2AccessToken();
	}

	public static Context getContext(SnsMgr mgr) {
		return mgr.context;
	}

	public static Tencent getTencentOf(SnsMgr mgr) {
		return mgr.tencent;
	}

	public static Oauth2AccessToken getOauthTokenOf(SnsMgr mgr) {
		return mgr.oauthToken;
	}

	public Tencent getTencent() {
		return tencent;
	}

	/**
	 * Returns the handler from the latest authFromSina or initWeiboShareAPI call, or null before
	 * either.
	 */
	public SsoHandler getSsoHandler() {
		return ssoHandler;
	}

	/**
	 * QQ session in place: the user-info API is made for it.
	 */
	public void initQQUserInfo() {
		// getQQUserInfo uses this object unchecked, so this must run first.
		qqUserInfo = new UserInfo(mQQAuth);
	}

	/**
	 * Weibo token in place: the open APIs are made for it.
	 */
	public void initWeiboApis() {
		// getSinaUserInfo needs usersAPI, so this must run before it. postStatus makes the call
		// itself when needed.
		usersAPI = new UsersAPI(oauthToken);
		statusesAPI = new StatusesAPI(oauthToken);
	}

	public void authFromQQ(Activity activity, OnQQAuthListener listener) {
		tencent.login(activity, "all", new QQAuthListener(this, listener));
	}

	public void getQQUserInfo(OnQQGetUserInfoListener listener) {
		qqUserInfo.getUserInfo(new QQUserInfoListener(this, listener));
	}

	public void authFromSina(Activity activity, OnSinaAuthListener listener) {
		// A new handler is bound to the given activity on every sign-in, replacing any earlier
		// one.
		ssoHandler = new SsoHandler(activity, SINA_APP_KEY);
		ssoHandler.authorize(new WeiboAuthCallback(this, activity, listener));
	}

	public void getSinaUserInfo(String uid, OnSinaGetUserInfoListener listener) {
		usersAPI.show(uid, new WeiboUserInfoListener(this, listener));
	}

	/**
	 * Binds Weibo sign-in for sharing to the newest share screen.
	 */
	public void initWeiboShareAPI(Activity activity) {
		ssoHandler = new SsoHandler(activity, SINA_APP_KEY);
	}

	/**
	 * Posts text and link as a status; without a Weibo session the user signs in first.
	 */
	public void shareToSina(Activity activity, String title, String text, String imageUrl, String imagePath,
			String targetUrl) {
		// Example: text "Hi" with targetUrl "u" posts "Hi u". An empty targetUrl posts the text
		// alone.
		final String status = TextUtils.isEmpty(targetUrl) ? text : text + " " + targetUrl;
		if (oauthToken.isSessionValid()) {
			postStatus(status);
			return;
		}
		if (ssoHandler == null) {
			initWeiboShareAPI(activity);
		}
		// The status is posted only when the sign-in reports code 0; an error or a cancel posts
		// nothing. An existing handler is reused even if it was made for another activity.
		ssoHandler.authorize(new WeiboAuthCallback(this, activity, (code, token, expiresIn, uid) -> {
			if (code == 0) {
				postStatus(status);
			}
		}));
	}

	private void postStatus(String status) {
		if (statusesAPI == null) {
			initWeiboApis();
		}
		statusesAPI.update(status, new WeiboSilentRequestListener(this));
	}

	public void shareToQQ(Activity activity, String title, String summary, String imageUrl, String targetUrl,
			String appName, boolean favorite) {
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", imageUrl);
		params.putString("appName", appName);
		tencent.shareToQQ(activity, params, new QQNoopListener(this));
	}

	public void shareToQzone(Activity activity, String title, String summary, String targetUrl, String imageUrl,
			ArrayList<String> imageUrls) {
		// A single imageUrl is turned into a one-item list. When both are empty, a null list is
		// sent.
		if (imageUrls == null && !TextUtils.isEmpty(imageUrl)) {
			imageUrls = new ArrayList<String>();
			imageUrls.add(imageUrl);
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		params.putStringArrayList("imageUrl", imageUrls);
		tencent.shareToQzone(activity, params, new QQNoopListener(this));
	}

	/**
	 * Hands the post to WeChat (scene 1: its timeline, else a chat) through ACTION_SEND, or to the
	 * share sheet when WeChat is not installed. imagePath is a local file.
	 */
	public void shareToWx(String title, String description, String imageUrl, String imagePath, String webpageUrl,
			int scene, boolean needSaveImg) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The description falls back to the title when empty, and the page URL always follows
		// after a space.
		intent.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(description) ? title : description) + " " + webpageUrl);
		if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		} else {
			intent.setType("text/plain");
		}
		// Scene 1 picks the timeline activity; any other value picks the chat share activity.
		intent.setClassName("com.tencent.mm", scene == 1 ? "com.tencent.mm.ui.tools.ShareToTimeLineUI"
				: "com.tencent.mm.ui.tools.ShareImgUI");
		// No match for the explicit component means it cannot be launched. The component is then
		// cleared and the intent is wrapped in a system chooser titled with the title.
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			intent.setComponent(null);
			intent = Intent.createChooser(intent, title);
		}
		// Needed because the stored Context may not be an Activity, and starting an activity from
		// a non-Activity context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public interface OnQQAuthListener {
		/**
		 * All null but error on failure, all null on cancel.
		 */
		void onAuth(String accessToken, String expiresIn, String openId, String error);
	}

	public interface OnQQGetUserInfoListener {
		void onGetUserInfo(SNSUserInfo info, String error);
	}

	public interface OnSinaAuthListener {
		/**
		 * code 0 on success, 301 on error, 302 on cancel.
		 */
		void onAuth(int code, String accessToken, String expiresIn, String uid);
	}

	public interface OnSinaGetUserInfoListener {
		void onGetUserInfo(int code, SNSUserInfo info);
	}

	public static class SNSUserInfo {
		public String uid;
		public String screen_name;
		public String name;
		public String desc;
		public boolean geoEnabled;
		public String gender;
		public String avatar;
		public String location;
	}
}
