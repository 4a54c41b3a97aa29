/*
 * Click handler that sends a comment by passing the activity's own getBid, getCid, getTagId and
 * getUid values back to addComment.
 */
package com.obsalor.youqu;

import android.view.View;

public class CommentSubmitListener implements View.OnClickListener {

    final AddCommentBaseActivity activity;

    public CommentSubmitListener(AddCommentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // addComment checks the text (empty, over 280) and sends it for the screen's blog.
        activity.addComment(activity.getBid(), activity.getCid(), activity.getTagId(), activity.getUid());
    }
}
