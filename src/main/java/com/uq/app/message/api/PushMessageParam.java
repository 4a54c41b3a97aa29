/*
 * Holds a regid string and an Integer channel set through setters, with no checks.
 */
package com.uq.app.message.api;

public class PushMessageParam {

	private String regid;
	private Integer channel;

	public String getRegid() {
		return regid;
	}

	public void setRegid(String regid) {
		this.regid = regid;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}
}
