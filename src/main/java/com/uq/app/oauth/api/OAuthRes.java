/*
 * Extends CommonRes with a token string and a UserData object, both stored as given and null until
 * set.
 */
package com.uq.app.oauth.api;

import com.uq.app.common.dto.CommonRes;
import com.uq.app.user.api.UserData;

public class OAuthRes extends CommonRes {

	private String token;
	private UserData userData;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public UserData getUserData() {
		return userData;
	}

	public void setUserData(UserData userData) {
		this.userData = userData;
	}
}
