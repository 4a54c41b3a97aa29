package com.uq.app.discovery.api;

import com.uq.app.blog.api.BlogDTO;
import com.uq.app.common.dto.CommonRes;
import java.util.List;

public class HotBlogListRes extends CommonRes {

	private String topicName;
	private List<BlogDTO> blogList;

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public List<BlogDTO> getBlogList() {
		return blogList;
	}

	public void setBlogList(List<BlogDTO> blogList) {
		this.blogList = blogList;
	}
}
