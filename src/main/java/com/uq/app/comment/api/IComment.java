/*
 * Path constants for comment endpoints: fetching the comment list and adding, deleting or updating
 * a comment's content.
 */
package com.uq.app.comment.api;

public class IComment {
    /**
     * 评论列表接口
     */
    public static final String APIUQ_COMMENT_COMMENTLIST_GET = "/comment/commentlist/get";

    public static final String APIUQ_COMMENT_CONTENT_ADD = "/comment/content/add";

    public static final String APIUQ_COMMENT_CONTENT_DELETE = "/comment/content/delete";

    public static final String APIUQ_COMMENT_CONTENT_UPDATE = "/comment/content/update";

}
