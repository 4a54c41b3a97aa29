/*
 * Response for a single blog page, bundling the blog as a BlogDTO with its page id and its page
 * and share URLs, a list of recommended blogs, its comments, a list of users and one UserData. It
 * extends CommonRes. Every field is a plain reference that stays null until its setter is called,
 * so an endpoint can fill only the parts it returns.
 */
package com.uq.app.blog.api;

import com.uq.app.comment.api.CommentData;
import com.uq.app.common.dto.CommonRes;
import com.uq.app.user.api.UserData;

import java.util.List;

public class BlogPageRes extends CommonRes {

    /**
     * Held apart from blogDTO; nothing in this class keeps the two in step.
     */
    private Long blogid;

    private Long pageid;

    private String pageurl;

    private String shareurl;

    private List<BlogDTO> recommendBlogList;

    //评论
    private List<CommentData> commentList;

    /**
     * A list of users kept next to the single userData below; the class does not link the two.
     */
    private List<UserData> userlist;

    private UserData userData;

    private BlogDTO blogDTO;

    public Long getBlogid() {
        return blogid;
    }

    public void setBlogid(Long blogid) {
        this.blogid = blogid;
    }

    public Long getPageid() {
        return pageid;
    }

    public void setPageid(Long pageid) {
        this.pageid = pageid;
    }

    public String getPageurl() {
        return pageurl;
    }

    public void setPageurl(String pageurl) {
        this.pageurl = pageurl;
    }

    public List<BlogDTO> getRecommendBlogList() {
        return recommendBlogList;
    }

    public void setRecommendBlogList(List<BlogDTO> recommendBlogList) {
        this.recommendBlogList = recommendBlogList;
    }

    public List<CommentData> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentData> commentList) {
        this.commentList = commentList;
    }

    public List<UserData> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<UserData> userlist) {
        this.userlist = userlist;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public BlogDTO getBlogDTO() {
        return blogDTO;
    }

    public void setBlogDTO(BlogDTO blogDTO) {
        this.blogDTO = blogDTO;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }
}
