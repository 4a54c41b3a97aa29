/*
 * Notification settings object, with a getter and setter for the list of disabled item codes.
 */
package com.uq.app.remind.api;

import java.util.List;

public class RemindConfig {
	//1处关闭，未提到的为开启，具体数值定义见开闭详情表
	private List<Integer> offItems; 

	public List<Integer> getOffItems() {
		return offItems;
	}
	public void setOffItems(List<Integer> offItems) {
		this.offItems = offItems;
	}
}
