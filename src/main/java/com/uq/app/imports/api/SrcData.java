/*
 * Describes a source channel and an article taken from it: channel name, code, logo and home page,
 * plus the article's original type, ID, creation time, view count and like count. It is a plain
 * bean with no logic, so every field may be null.
 */
package com.uq.app.imports.api;

public class SrcData {
	
	/**
	 * 渠道的名称
	 */
	private String srcname;
	
	/**
	 * 渠道的CODE
	 */
	private String srccode;
	
	/**
	 * 原始类型
	 */
	private String oritype;
	
	/**
	 * 文章的ID
	 */
	private String articleid;
	
	/**
	 * 创建时间
	 */
	private Long createtime;
	
	/**
	 * 浏览量
	 */
	private Long viewnum;
	
	/**
	 * 点赞量
	 */
	private Long likenum;
	
	/**
	 * 渠道的LOGO
	 */
	private String logo;
	
	/**
	 * 渠道的首页
	 */
	private String url;
	
	
	
	public String getSrcname() {
		return srcname;
	}
	public void setSrcname(String srcname) {
		this.srcname = srcname;
	}
	public String getSrccode() {
		return srccode;
	}
	public void setSrccode(String srccode) {
		this.srccode = srccode;
	}
	public String getOritype() {
		return oritype;
	}
	public void setOritype(String oritype) {
		this.oritype = oritype;
	}
	public String getArticleid() {
		return articleid;
	}
	public void setArticleid(String articleid) {
		// The article ID is a String, not a Long, so IDs that are not numeric fit.
		this.articleid = articleid;
	}
	
	public Long getCreatetime() {
		return createtime;
	}
	/**
	 * Creation time is a Long; its unit is not set here.
	 */
	public void setCreatetime(Long createtime) {
		this.createtime = createtime;
	}
	public Long getViewnum() {
		return viewnum;
	}
	/**
	 * View and like counts are Long wrappers and may be null when no count was given.
	 */
	public void setViewnum(Long viewnum) {
		this.viewnum = viewnum;
	}
	public Long getLikenum() {
		return likenum;
	}
	public void setLikenum(Long likenum) {
		this.likenum = likenum;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getUrl() {
		return url;
	}
	/**
	 * url holds the channel's home page, not the article's.
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	
	
}
