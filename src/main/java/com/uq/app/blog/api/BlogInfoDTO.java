/*
 * Per-blog counters keyed by blogid: views, comments, likes, favorites and shares, each a boxed
 * Long. Because the fields are boxed, an unset counter reads as null rather than zero. A caller
 * that adds to or compares a counter must check for null first, or unboxing throws a
 * NullPointerException.
 */
package com.uq.app.blog.api;

public class BlogInfoDTO {

    /**
     * Identifies the blog these counts belong to.
     */
    private Long blogid;

    //浏览量
    private Long viewnum;

    //评论量
    private Long commentnum;

    //点赞量

    private Long likenum;

    //收藏量
    private Long favoritesnum;

    //分享量
    private Long sharenum;

    public Long getBlogid() {
        return blogid;
    }

    public void setBlogid(Long blogid) {
        this.blogid = blogid;
    }

    public Long getViewnum() {
        return viewnum;
    }

    public void setViewnum(Long viewnum) {
        this.viewnum = viewnum;
    }

    public Long getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(Long commentnum) {
        this.commentnum = commentnum;
    }

    public Long getLikenum() {
        return likenum;
    }

    public void setLikenum(Long likenum) {
        this.likenum = likenum;
    }

    public Long getFavoritesnum() {
        return favoritesnum;
    }

    public void setFavoritesnum(Long favoritesnum) {
        this.favoritesnum = favoritesnum;
    }

    public Long getSharenum() {
        return sharenum;
    }

    public void setSharenum(Long sharenum) {
        this.sharenum = sharenum;
    }
}
