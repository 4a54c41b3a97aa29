/*
 * Manages the signed-in user through RPC calls whose response classes apply the replies. The token
 * and the user record live in the engine's Config, so isAuth, getUserData and needLogin read from
 * there every time. doAuth guards against overlapping token requests with authResult, and
 * setAuthResult lets other code move that state. Login and register send a copy of the user with
 * the password encoded, leaving the caller's object unchanged.
 */
package com.obsalor.youqu.engine;

import android.text.TextUtils;

import com.obsalor.youqu.util.GsonUtil;
import com.obsalor.youqu.util.PwdMaker;
import com.obsalor.youqu.util.Utils;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.file.api.FileData;
import com.uq.app.oauth.api.OAuthRes;
import com.uq.app.user.api.DeviceUsageType;
import com.uq.app.user.api.LoginRes;
import com.uq.app.user.api.LogoutRes;
import com.uq.app.user.api.SnsAccount;
import com.uq.app.user.api.UserData;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Token, login state and profile of the device's user. The user itself lives in Config.
 */
public class UserMgr extends BaseMgr {

	/**
	 * 1 while a token request is out, 0 once its reply came, -1 before any.
	 */
	private int authResult = -1;

	UserMgr() {
		super("RPC-UserMgr");
	}

	/**
	 * This is the only way to change authResult other than doAuth. Until something sets it back
	 * from 1, every doAuth call returns 0 without sending.
	 */
	public static void setAuthResult(UserMgr mgr, int result) {
		mgr.authResult = result;
	}

	public boolean isAuth() {
		// True as soon as Config holds any non-empty token, whether or not it is still accepted by
		// the server.
		return !TextUtils.isEmpty(YQEngine.singleton().getConfig().getToken());
	}

	/**
	 * Asks the server for a token; a request already out is not sent again.
	 */
	public int doAuth() {
		if (authResult == 1) {
			return 0;
		}
		authResult = 1;
		OAuthResponseHandler handler = new OAuthResponseHandler(this);
		return mRPCClient.runGet("/oauth/token/get", null, OAuthRes.class, handler, null);
	}

	public UserData getUserData() {
		return YQEngine.singleton().getConfig().getUser();
	}

	public long getUID() {
		UserData user = getUserData();
		if (user != null && user.getUserid() != null) {
			return user.getUserid();
		}
		// 0 stands for no user or a user without an id.
		return 0;
	}

	/**
	 * True for no user and for a visitor.
	 */
	public boolean needLogin() {
		UserData user = getUserData();
		return user == null || user.getUsage() == null
				|| user.getUsage().longValue() == DeviceUsageType.VISITOR;
	}

	public int login(UserData data) {
		LoginUserResponse listener = new LoginUserResponse(this);
		return mRPCClient.runPost("/user/login/registlogin/post", null, withEncodedPwd(data),
				LoginRes.class, listener);
	}

	public int register(UserData data) {
		UserDataResponse listener = new UserDataResponse(this);
		return mRPCClient.runPost("/user/regist/post", null, withEncodedPwd(data),
				LoginRes.class, listener);
	}

	public int loginBySns(SnsAccount account) {
		LoginTempUserResponse listener = new LoginTempUserResponse(this);
		return mRPCClient.runPost("/user/login/snslogin/post", null, account,
				LoginRes.class, listener);
	}

	/**
	 * manual: the token and user are dropped whatever the reply (see LogoutResponse).
	 */
	public int loginout(boolean manual) {
		LogoutResponse listener = new LogoutResponse(this, manual);
		return mRPCClient.runPost("/user/logout/post", null, null, LogoutRes.class, listener);
	}

	public int resetPwd(String account) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Example: an account "a b@c" is sent as "a+b%40c".
		params.put("account", encode(account));
		SilentUserResponse listener = new SilentUserResponse(this);
		return mRPCClient.runPost("/user/password/reset/post", params, null, CommonRes.class, listener);
	}

	public int addUGCUrl(String url) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("url", encode(url));
		UserMgrIdleResponse listener = new UserMgrIdleResponse(this);
		return mRPCClient.runPost("/user/ugc/url/commit", params, null, CommonRes.class, listener);
	}

	/**
	 * The stored user takes the change at once (screens reread it on return); the reply merges it
	 * again and clears the temp copy.
	 */
	public int updateProFile(UserData data, boolean clearTempData) {
		// Runs the merger at once with a blank result and clearTempData false. The stored user
		// therefore shows the change before any reply arrives.
		new UserDataMerger(this, data, false).afterResponse(0, 0, null, null);
		UserDataMerger listener = new UserDataMerger(this, data, clearTempData);
		return mRPCClient.runPost("/user/profile/update/post", null, data, LoginRes.class, listener);
	}

	/**
	 * Copies the photo at 640x640 into the capture folder and uploads it on a worker thread. The
	 * returned code comes back in onFileUpload.
	 */
	public int uploadAvatar(String path, FileUploadListener listener) {
		int requestCode = mRPCClient.generateRequestID();
		// The request code goes into the file name, so concurrent uploads never share a temp file.
		// Example: code 7 gives avatar_7.jpg.
		String target = Utils.getCaptureTempPath() + File.separator + "avatar_" + requestCode + ".jpg";
		new Thread(new AvatarUploadTask(this, target, path, listener, requestCode)).start();
		return requestCode;
	}

	/**
	 * The caller's object may be the stored user, so the encoded password goes into a copy.
	 */
	private static UserData withEncodedPwd(UserData data) {
		// A JSON round-trip makes an independent copy, so encoding the password never touches the
		// caller's object.
		UserData body = GsonUtil.createGson().fromJson(GsonUtil.createGson().toJson(data), UserData.class);
		body.setPwd(PwdMaker.encode(data.getPwd()));
		return body;
	}

	/**
	 * Query values travel URI-encoded; HttpCommand decodes them again for the signature.
	 */
	private static String encode(String value) {
		try {
			// A null value stays null. UTF-8 is always supported, so the catch only satisfies the
			// checked exception.
			return value == null ? null : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public interface FileUploadListener {
		/**
		 * status 0 is success, 106 a failed copy and 107 no reply; data is null on failure.
		 */
		void onFileUpload(int status, int requestCode, FileData data);
	}
}
