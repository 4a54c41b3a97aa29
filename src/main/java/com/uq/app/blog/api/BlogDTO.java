package com.uq.app.blog.api;

import com.uq.app.category.api.TagDTO;
import java.util.List;

/**
 * Each cover in coverList is a FileData as JSON.
 */
public class BlogDTO extends BlogInfoDTO {

	private Long userid;
	private Long authorid;
	private String title;
	private String content;
	private long committime;
	private Integer blogType;
	private Integer blogShowType;
	private Long categoryId;
	private String categoryName;
	private List<String> coverList;
	private List<TagDTO> tagList;
	private Boolean hasFavorites;
	private Boolean hasRecommended;

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Long getAuthorid() {
		return authorid;
	}

	public void setAuthorid(Long authorid) {
		this.authorid = authorid;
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

	public long getCommittime() {
		return committime;
	}

	public void setCommittime(long committime) {
		this.committime = committime;
	}

	public Integer getBlogType() {
		return blogType;
	}

	public void setBlogType(Integer blogType) {
		this.blogType = blogType;
	}

	public Integer getBlogShowType() {
		return blogShowType;
	}

	public void setBlogShowType(Integer blogShowType) {
		this.blogShowType = blogShowType;
	}

	public Long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<String> getCoverList() {
		return coverList;
	}

	public void setCoverList(List<String> coverList) {
		this.coverList = coverList;
	}

	public List<TagDTO> getTagList() {
		return tagList;
	}

	public void setTagList(List<TagDTO> tagList) {
		this.tagList = tagList;
	}

	public Boolean getHasFavorites() {
		return hasFavorites;
	}

	public void setHasFavorites(Boolean hasFavorites) {
		this.hasFavorites = hasFavorites;
	}

	public Boolean getHasRecommended() {
		return hasRecommended;
	}

	public void setHasRecommended(Boolean hasRecommended) {
		this.hasRecommended = hasRecommended;
	}
}
