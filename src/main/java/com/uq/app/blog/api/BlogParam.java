/*
 * Request parameter holding just the id of the blog to act on.
 */
package com.uq.app.blog.api;

public class BlogParam {

    private Long blogid;

    public Long getBlogid() {
        return blogid;
    }

    public void setBlogid(Long blogid) {
        this.blogid = blogid;
    }
}
