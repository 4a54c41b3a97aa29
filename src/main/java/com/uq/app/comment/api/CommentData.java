package com.uq.app.comment.api;

public class CommentData {

	private Long commentid;
	private Long userid;
	private Long objectid;
	private Integer objecttype;
	private Long objectUserid;
	private Integer type;
	private String content;
	private Long createTime;

	public Long getCommentid() {
		return commentid;
	}

	public void setCommentid(Long commentid) {
		this.commentid = commentid;
	}

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Long getObjectid() {
		return objectid;
	}

	public void setObjectid(Long objectid) {
		this.objectid = objectid;
	}

	public Integer getObjecttype() {
		return objecttype;
	}

	public void setObjecttype(Integer objecttype) {
		this.objecttype = objecttype;
	}

	public Long getObjectUserid() {
		return objectUserid;
	}

	public void setObjectUserid(Long objectUserid) {
		this.objectUserid = objectUserid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
}
