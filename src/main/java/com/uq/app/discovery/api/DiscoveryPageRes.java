/*
 * Response for the discovery page that bundles, on top of the common response fields, the category
 * list, most-fun user lists, most-fun blog lists, hot blog lists and one topic's title and flag.
 * All fields start null and are filled through setters; nothing here checks that they are set
 * together.
 */
package com.uq.app.discovery.api;

import com.uq.app.blog.api.BlogListRes;
import com.uq.app.category.api.CategoryDTO;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.user.api.UserData;

import java.util.List;

public class DiscoveryPageRes extends CommonRes{
	private List<CategoryDTO> categoryList;
	private List<UserData> funUserHistoryList;
	private List<UserData> funUserRecentList;
	/**
	 * Blog lists are whole BlogListRes responses, not plain lists, unlike the user lists above.
	 */
	private BlogListRes funBlogHistoryList;
	private BlogListRes funBlogRecentList;
	/**
	 * Holds a list of responses, one HotBlogListRes per entry.
	 */
	private List<HotBlogListRes> hotBlogList;
	
	/**
	 * Set this together with topicFlag from TopicCode, e.g. flag 5002 with
	 * TOPIC_TITLE_FUNNESTUSER_RECENT, since nothing here links the two.
	 */
	private String topicTitle;
	/**
	 * Boxed Integer, so null means no topic flag was set.
	 */
	private Integer topicFlag;
	
	
	public List<CategoryDTO> getCategoryList() {
		return categoryList;
	}
	public void setCategoryList(List<CategoryDTO> categoryList) {
		this.categoryList = categoryList;
	}
	public List<UserData> getFunUserHistoryList() {
		return funUserHistoryList;
	}
	public void setFunUserHistoryList(List<UserData> funUserHistoryList) {
		this.funUserHistoryList = funUserHistoryList;
	}

	public List<UserData> getFunUserRecentList() {
		return funUserRecentList;
	}
	public void setFunUserRecentList(List<UserData> funUserRecentList) {
		this.funUserRecentList = funUserRecentList;
	}
	public BlogListRes getFunBlogHistoryList() {
		return funBlogHistoryList;
	}
	public void setFunBlogHistoryList(BlogListRes funBlogHistoryList) {
		this.funBlogHistoryList = funBlogHistoryList;
	}
	public BlogListRes getFunBlogRecentList() {
		return funBlogRecentList;
	}
	public void setFunBlogRecentList(BlogListRes funBlogRecentList) {
		this.funBlogRecentList = funBlogRecentList;
	}
	public String getTopicTitle() {
		return topicTitle;
	}
	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}
	public Integer getTopicFlag() {
		return topicFlag;
	}
	public void setTopicFlag(Integer topicFlag) {
		this.topicFlag = topicFlag;
	}
	public List<HotBlogListRes> getHotBlogList() {
		return hotBlogList;
	}
	public void setHotBlogList(List<HotBlogListRes> hotBlogList) {
		this.hotBlogList = hotBlogList;
	}
	
}
