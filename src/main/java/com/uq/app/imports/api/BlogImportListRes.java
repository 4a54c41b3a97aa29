/*
 * Result of a blog import: the CommonRes fields plus two lists of blog IDs, one for blogs imported
 * and one for blogs that failed.
 */
package com.uq.app.imports.api;

import com.uq.app.common.dto.CommonRes;

import java.util.List;

public class BlogImportListRes extends CommonRes {

	/**
	 * 导入成功的博客ID
	 */
	private List<Long> blogIdList;
	
	/**
	 * 导入失败的博客ID
	 */
	private List<Long> failBlogIdList;

	public List<Long> getBlogIdList() {
		return blogIdList;
	}

	/**
	 * The list is stored as given; null and empty are both possible.
	 */
	public void setBlogIdList(List<Long> blogIdList) {
		this.blogIdList = blogIdList;
	}

	public List<Long> getFailBlogIdList() {
		return failBlogIdList;
	}

	public void setFailBlogIdList(List<Long> failBlogIdList) {
		this.failBlogIdList = failBlogIdList;
	}
	
}
