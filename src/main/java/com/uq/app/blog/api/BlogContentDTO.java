/*
 * One content entry of a blog: an id, an index and a list of file strings. It extends CommonRes,
 * and BlogContentListRes holds a list of these entries.
 */
package com.uq.app.blog.api;

import com.uq.app.common.dto.CommonRes;

import java.util.List;

public class BlogContentDTO extends  CommonRes {

    private Long contentid;

    /**
     * Index of this entry among the blog's contents; nothing here enforces order or uniqueness.
     */
    private Integer contentindex;

    private List<String> fileDataList;

    public Long getContentid() {
        return contentid;
    }

    public void setContentid(Long contentid) {
        this.contentid = contentid;
    }

    public Integer getContentindex() {
        return contentindex;
    }

    public void setContentindex(Integer contentindex) {
        this.contentindex = contentindex;
    }

    public List<String> getFileDataList() {
        return fileDataList;
    }

    public void setFileDataList(List<String> fileDataList) {
        this.fileDataList = fileDataList;
    }
}
