/*
 * Request body for the exposure-list update, carrying the IDs of exposed items through a plain
 * getter and setter.
 */
package com.uq.app.system.api;

import java.util.List;

/**
 * 曝光条目的ID列表
 *
 */
public class ExpoBlogListParam {
	//曝光条目的ID列表
	private List<Long> blogList;

	public List<Long> getBlogList() {
		return blogList;
	}

	public void setBlogList(List<Long> blogList) {
		this.blogList = blogList;
	}
}
