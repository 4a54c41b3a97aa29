/*
 * Message listener for a like reply on BlogDetailActivity. First it matches the reply's requestId
 * with the stored like id. On success it sets the recommended flag and raises the stored like
 * count by one. In every matched case it then pushes the count to the screen through setLikeCount.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/**
 * Applies a like reply. Only the reply matching the pending like request id counts.
 */
public class BlogDetailLikeAddHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailLikeAddHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        // Closed before any check, so stale replies also dismiss the dialog.
        activity.hideWaitDialog();

        Bundle b = msg.getData();
        // A missing key reads as 0, which cannot match a nonzero pending id.
        int requestId = b.getInt("requestId");

        // Zero means no like is pending. A mismatched id is a stale reply.
        if ((BlogDetailActivity.getLikeRequestId(activity) == 0)
                || (BlogDetailActivity.getLikeRequestId(activity) != requestId))
            return;

        
        // Cleared first so a duplicate reply is ignored.
        BlogDetailActivity.setLikeRequestId(activity, 0);
        
        if (BlogDetailActivity.isMessageOK(msg)) {
            BlogDetailActivity.setRecommended(activity, true);
            // The count is bumped locally on success, not taken from the reply. For example, 41
            // becomes 42.
            BlogDetailActivity.setLikeNum(activity, BlogDetailActivity.getLikeNum(activity) + 1);
        } else {
            // A failed like sets recommended to false and keeps the stored count as it was.
            BlogDetailActivity.setRecommended(activity, false);
        }
        // Runs on both branches, so failure redisplays the unchanged count.
        BlogDetailActivity.setLikeCount(activity, BlogDetailActivity.getLikeNum(activity));
    }

}
