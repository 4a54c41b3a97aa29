package com.uq.app.blog.api;

import com.uq.app.common.dto.CommonRes;
import com.uq.app.user.api.UserData;
import java.util.List;

public class BlogListRes extends CommonRes {

	private List<BlogDTO> bloglist;
	private List<UserData> userlist;

	public List<BlogDTO> getBloglist() {
		return bloglist;
	}

	public void setBloglist(List<BlogDTO> bloglist) {
		this.bloglist = bloglist;
	}

	public List<UserData> getUserlist() {
		return userlist;
	}

	public void setUserlist(List<UserData> userlist) {
		this.userlist = userlist;
	}
}
