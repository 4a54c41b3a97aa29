/*
 * Applies a profile update to the user stored in Config once the server confirms it. onResponse
 * does nothing, so all the work happens in afterResponse. On result 0 it copies each field set in
 * userData onto the stored user and writes that user back. If asked, it also clears the temporary
 * user data.
 */
package com.obsalor.youqu.engine;

import android.os.Bundle;
import android.text.TextUtils;

import com.uq.app.user.api.UserData;

public class UserDataMerger implements HttpCommand.OnResponseListener {

	final UserMgr userMgr;
	private final UserData userData;
	/**
	 * When true, a successful merge also sets Config's temporary user data to null.
	 */
	private final boolean clearTempData;
	
	public UserDataMerger(final UserMgr userMgr,
			final UserData userData, final boolean clearTempData) {
		this.userMgr = userMgr;
		this.userData = userData;
		this.clearTempData = clearTempData;
	}

	@Override
	public void onResponse(int action, int result, Object data) {
	}

	@Override
	public void afterResponse(int action, int result, Object userObj,
			Bundle bundle) {
		// Any nonzero result leaves Config untouched, including the temporary data.
		if (result == 0) {
			// 将返回的用户信息存入Config
			Config configMgr = YQEngine.singleton().getConfig();
			UserData user = configMgr.getUser();
			if (user != null) {
				// Merge rule: object fields are copied when non-null, and string fields only when
				// TextUtils.isEmpty is false. An empty string therefore cannot clear a stored
				// value; for example, a petname of "" keeps the old petname.
				if (userData.getUsage() != null) {
					user.setUsage(userData.getUsage());
				}
				if (userData.getUserType() != null) {
					user.setUserType(userData.getUserType());
				}
				if (!TextUtils.isEmpty(userData.getPetname())) {
					user.setPetname(userData.getPetname());
				}
				if (!TextUtils.isEmpty(userData.getPortrait())) {
					user.setPortrait(userData.getPortrait());
				}
				if (userData.getLastLogin() != null) {
					user.setLastLogin(userData.getLastLogin());
				}
				if (!TextUtils.isEmpty(userData.getEmail())) {
					user.setEmail(userData.getEmail());
				}
				if (!TextUtils.isEmpty(userData.getPhone())) {
					user.setPhone(userData.getPhone());
				}
				if (!TextUtils.isEmpty(userData.getSex())) {
					user.setSex(userData.getSex());
				}
				if (!TextUtils.isEmpty(userData.getDescription())) {
					user.setDescription(userData.getDescription());
				}
				if (userData.getBirthday() != null) {
					user.setBirthday(userData.getBirthday());
				}
				if (!TextUtils.isEmpty(userData.getCountry())) {
					user.setCountry(userData.getCountry());
				}
				if (!TextUtils.isEmpty(userData.getProvince())) {
					user.setProvince(userData.getProvince());
				}
				if (!TextUtils.isEmpty(userData.getCity())) {
					user.setCity(userData.getCity());
				}
				if (!TextUtils.isEmpty(userData.getDistrict())) {
					user.setDistrict(userData.getDistrict());
				}
				if (!TextUtils.isEmpty(userData.getStreet())) {
					user.setStreet(userData.getStreet());
				}
				if (!TextUtils.isEmpty(userData.getZipcode())) {
					user.setZipcode(userData.getZipcode());
				}
				if (!TextUtils.isEmpty(userData.getUserWall())) {
					user.setUserWall(userData.getUserWall());
				}
				if (userData.getGeoEnabled() != null) {
					user.setGeoEnabled(userData.getGeoEnabled());
				}
				if (!TextUtils.isEmpty(userData.getLocation())) {
					user.setLocation(userData.getLocation());
				}
				if (userData.getStatus() != null) {
					user.setStatus(userData.getStatus());
				}
				if (userData.getRegAppid() != null) {
					user.setRegAppid(userData.getRegAppid());
				}
				if (userData.getRegDeviceid() != null) {
					user.setRegDeviceid(userData.getRegDeviceid());
				}
				if (userData.getRegTime() != null) {
					user.setRegTime(userData.getRegTime());
				}
			}
			// Runs even when getUser returned null, in which case null is written back.
			configMgr.setUser(user);
			if (clearTempData)
				configMgr.setTempUserData(null);
		}
	}

}
