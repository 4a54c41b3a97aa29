/*
 * Response returning one CommentData alongside whatever CommonRes carries; the same payload shape
 * as CommentParam.
 */
package com.uq.app.comment.api;

import com.uq.app.common.dto.CommonRes;

public class CommentRes extends CommonRes {

    private CommentData commentData;

    public CommentData getCommentData() {
        return commentData;
    }

    public void setCommentData(CommentData commentData) {
        this.commentData = commentData;
    }
}
