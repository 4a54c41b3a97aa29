/*
 * Request parameter wrapping a single CommentData; the field is null until setCommentData is
 * called.
 */
package com.uq.app.comment.api;

public class CommentParam {

    private CommentData commentData;

    public CommentData getCommentData() {
        return commentData;
    }

    public void setCommentData(CommentData commentData) {
        this.commentData = commentData;
    }
}
