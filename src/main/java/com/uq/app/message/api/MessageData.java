/*
 * Carries one message's fields as boxed values through getters and setters: ids, numeric codes,
 * text, a url, cover strings and a send time. Nothing is checked or defaulted, so every field
 * reads null until its setter runs.
 */
package com.uq.app.message.api;

import java.util.List;

public class MessageData {

	private Long msgid;
	private Long senderid;
	/**
	 * type, priority and status are Integer codes whose values this class neither limits nor
	 * checks; unboxing any of them while it is null throws NullPointerException.
	 */
	private Integer type;
	private Integer priority;
	private Integer status;
	private String title;
	private String content;
	private String url;
	/**
	 * The cover list is kept by reference, so changes the caller makes later show through
	 * getCoverList.
	 */
	private List<String> coverList;
	/**
	 * Stored as given; no time unit is fixed or converted here.
	 */
	private Long sendtime;

	public Long getMsgid() {
		return msgid;
	}

	public void setMsgid(Long msgid) {
		this.msgid = msgid;
	}

	public Long getSenderid() {
		return senderid;
	}

	public void setSenderid(Long senderid) {
		this.senderid = senderid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<String> getCoverList() {
		return coverList;
	}

	public void setCoverList(List<String> coverList) {
		this.coverList = coverList;
	}

	public Long getSendtime() {
		return sendtime;
	}

	public void setSendtime(Long sendtime) {
		this.sendtime = sendtime;
	}
}
