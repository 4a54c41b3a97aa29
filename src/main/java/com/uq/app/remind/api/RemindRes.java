/*
 * Response that adds to CommonRes the unread counts for chat messages and pushed content, plus two
 * timestamp strings for client-side switch and content changes, each with a plain getter and
 * setter.
 */
package com.uq.app.remind.api;

import com.uq.app.common.dto.CommonRes;

public class RemindRes extends CommonRes {
	//消息的条数
	private Integer msgCount;
	//内容推送条数
	private Integer pushCount;
	//客户端修改开关时间戳
	private String modSwitch;
	//客户端修改内容更新时间戳
	private String modUpdate;
	
	public Integer getMsgCount() {
		return msgCount;
	}
	public void setMsgCount(Integer msgCount) {
		this.msgCount = msgCount;
	}
	public Integer getPushCount() {
		return pushCount;
	}
	public void setPushCount(Integer pushCount) {
		this.pushCount = pushCount;
	}
	public String getModSwitch() {
		return modSwitch;
	}
	public void setModSwitch(String modSwitch) {
		this.modSwitch = modSwitch;
	}
	public String getModUpdate() {
		return modUpdate;
	}
	public void setModUpdate(String modUpdate) {
		this.modUpdate = modUpdate;
	}
}
