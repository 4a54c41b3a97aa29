/*
 * Response pairing a blog id with the list of its BlogContentDTO entries; both fields are null
 * until their setters run.
 */
package com.uq.app.blog.api;

import com.uq.app.common.dto.CommonRes;

import java.util.List;

public class BlogContentListRes extends  CommonRes {


    private Long blogid;


    private List<BlogContentDTO> bloglist;

    public Long getBlogid() {
        return blogid;
    }

    public void setBlogid(Long blogid) {
        this.blogid = blogid;
    }

    public List<BlogContentDTO> getBloglist() {
        return bloglist;
    }

    public void setBloglist(List<BlogContentDTO> bloglist) {
        this.bloglist = bloglist;
    }
}
