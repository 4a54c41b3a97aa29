/*
 * Response to a notification-config request, adding the user's settings and user id to the
 * CommonRes fields; both are object fields that stay null until set.
 */
package com.uq.app.remind.api;

import com.uq.app.common.dto.CommonRes;

public class RemindConfigRes extends CommonRes {
	//消息通知设置
	private RemindConfig config;
	//用户号码id
	private Long userid;

	public RemindConfig getConfig() {
		return config;
	}
	public void setConfig(RemindConfig config) {
		this.config = config;
	}
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
}
