/*
 * Mutable bean carrying per-request values: an access token, a flag for whether a token is needed,
 * a key, a user id and a user type.
 */
package com.uq.app.common.dto;

import com.uq.app.user.api.UserCode;

public class CommonParam {
	private String accesstoken;
	/**
	 * Starts false, so a token is not required unless a caller sets it.
	 */
	private boolean needaccesstoken = false;
	private String key;
	/**
	 * Boxed Long, so it stays null until set rather than defaulting to 0.
	 */
	private Long userid;
	private UserCode usertype;

	public String getAccesstoken() {
		return accesstoken;
	}
	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}
	public boolean isNeedaccesstoken() {
		return needaccesstoken;
	}
	public void setNeedaccesstoken(boolean needaccesstoken) {
		this.needaccesstoken = needaccesstoken;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public UserCode getUsertype() {
		return usertype;
	}
	public void setUsertype(UserCode usertype) {
		this.usertype = usertype;
	}
}
