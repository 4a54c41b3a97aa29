/*
 * Wraps a comment record as a list item, copying its boxed fields into primitives and attaching
 * the author's profile. The constructor and update use the same mapping. The author comes from the
 * user manager when the comment's uid matches the logged-in user's uid, and otherwise from a
 * lookup by uid in the blog manager.
 */
package com.obsalor.youqu.view;

import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.engine.YQEngine;
import com.uq.app.comment.api.CommentData;
import com.uq.app.user.api.UserData;

public class CommentItem extends CommonUI.Item {
    public UserData userData;
    public long cid;
    public String content;
    public int type;
    public long createTime;
    public long uid;
    public long objectid;
    public int objectType;
    public long objectUserid;

    public int loadState = 0;
    public Object loadTag = null;

    /**
     * The type argument goes only to the list item base class; the field this.type holds the
     * comment's own type and stays 0 when the comment has none.
     */
    public CommentItem(CommentData comment, int type) {
        super(type);
        // A null comment leaves every field at its default: 0, null or the initial load state.
        if (comment != null) {
            if (comment.getCommentid() != null) {
                cid = comment.getCommentid();
            }
            content = comment.getContent();
            if (comment.getType() != null) {
                this.type = comment.getType();
            }
            if (comment.getCreateTime() != null) {
                createTime = comment.getCreateTime();
            }
            if (comment.getUserid() != null) {
                uid = comment.getUserid();
            }
            if (comment.getObjectid() != null) {
                objectid = comment.getObjectid();
            }
            if (comment.getObjecttype() != null) {
                objectType = comment.getObjecttype();
            }
            if (comment.getObjectUserid() != null) {
                objectUserid = comment.getObjectUserid();
            }

            if (uid == YQEngine.singleton().getUserMgr().getUID()) {
                userData = YQEngine.singleton().getUserMgr().getUserData();
            }
            else {
                userData = YQEngine.singleton().getBlogMgr().getUser(uid);
            }
        }
    }

    /**
     * Unlike in the constructor, null values here keep the item's previous values; content is the
     * exception and is always overwritten, even with null.
     */
    public void update(CommentData comment) {
        if (comment != null) {
            if (comment.getCommentid() != null) {
                cid = comment.getCommentid();
            }
            content = comment.getContent();
            if (comment.getType() != null) {
                this.type = comment.getType();
            }
            if (comment.getCreateTime() != null) {
                createTime = comment.getCreateTime();
            }
            if (comment.getUserid() != null) {
                uid = comment.getUserid();
            }
            if (comment.getObjectid() != null) {
                objectid = comment.getObjectid();
            }
            if (comment.getObjecttype() != null) {
                objectType = comment.getObjecttype();
            }
            if (comment.getObjectUserid() != null) {
                objectUserid = comment.getObjectUserid();
            }

            // The author lookup runs again because this update may have changed uid.
            if (uid == YQEngine.singleton().getUserMgr().getUID()) {
                userData = YQEngine.singleton().getUserMgr().getUserData();
            }
            else {
                userData = YQEngine.singleton().getBlogMgr().getUser(uid);
            }
        }
    }
}
