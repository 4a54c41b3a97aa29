/*
 * Holds a single content string, stored as given with no checks.
 */
package com.uq.app.system.api;

public class FeedBackParam {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
