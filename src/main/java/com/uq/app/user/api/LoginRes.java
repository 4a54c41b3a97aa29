/*
 * Extends CommonRes with one UserData object, stored as given, null until set.
 */
package com.uq.app.user.api;

import com.uq.app.common.dto.CommonRes;

public class LoginRes extends CommonRes {

	private UserData userData;

	public UserData getUserData() {
		return userData;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}
}
