/*
 * Handles a comment-list reply. It clears the load state, takes the comment list on success, and
 * hands it to updateCommentItems. That call also runs after an error, with a null list.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.comment.api.CommentData;
import com.uq.app.comment.api.CommentListRes;

import java.util.List;

public class BlogDetailCommentListHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailCommentListHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        Bundle b = msg.getData();
        int requestId = b.getInt("requestId");

        BlogDetailActivity.setLoadState(activity, 0);

        List<CommentData> comments = null;
        boolean hasMoreComments = false;
        if (BlogDetailActivity.isMessageOK(msg)) {
            CommentListRes res = (CommentListRes) msg.obj;
            if (res != null) {
                comments = res.getCommentList();
            }
            // hasMoreComments is worked out only for the reply whose requestId equals the
            // activity's nonzero comment request id. A full page means more may exist: count 20
            // with 20 returned gives true, and 15 returned gives false.
            if (BlogDetailActivity.getCommentRequestId(activity) != 0
                    && BlogDetailActivity.getCommentRequestId(activity) == requestId) {
                int count = b.getInt("count");
                if (comments != null) {
                    hasMoreComments = comments.size() >= count;
                }
            }
        } else {
            CommonUI.showError(activity, msg.arg1);
        }

        BlogDetailActivity.updateCommentItems(activity, comments, hasMoreComments);
    }
}
