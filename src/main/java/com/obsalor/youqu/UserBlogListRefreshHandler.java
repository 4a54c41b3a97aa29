/*
 * Message listener for blog-list replies while BlogCateListActivity shows one user's blogs. It
 * acts only when the reply's id equals uidOf. A reply to the pending load-more request is appended
 * through onMoreBlog. Any other matching reply, including a failure, makes the activity rebuild
 * through updateList.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.List;

/**
 * Handles a blog-list reply for the user the activity currently shows. A reply with a different id
 * is dropped after the state reset.
 */
public class UserBlogListRefreshHandler implements OnMessageListener {
    final BlogCateListActivity activity;

    public UserBlogListRefreshHandler(BlogCateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        List<BlogDTO> list = null;
        boolean hasMore = false;

        Bundle b = msg.getData();
        int requestId = b.getInt("requestId");
        // getLong gives 0 for a missing key, so such a reply is used only when uidOf is 0.
        long id = b.getLong("id");

        // The reset comes before the id check, so stale replies also clear the state.
        activity.setState(0, false, false);
        if (id == BlogCateListActivity.uidOf(activity)) {
            boolean isMore = false;
            if (BlogCateListActivity.isMessageOK(msg)) {
                // A null msg.obj keeps list null, and the null is still handed to onMoreBlog or
                // updateList.
                BlogListRes res = (BlogListRes) msg.obj;
                if (res != null) {
                    list = res.getBloglist();
                }
                // Only the reply whose requestId equals the pending "more" id is appended. Every
                // other reply ends in updateList.
                if (activity.mMoreRequestId != 0
                        && activity.mMoreRequestId == requestId) {
                    // Taken from the same bundle. A missing key yields 0, and then any non-null
                    // list, even an empty one, sets hasMore true.
                    int count = b.getInt("count");
                    if (list != null) {
                        // For example, count 20 with 20 results gives hasMore true, and 15 gives
                        // false. A null list keeps it false.
                        hasMore = list.size() >= count;
                    }
                    isMore = true;
                }
            } else {
                // The error code in msg.arg1 is shown. isMore stays false, so updateList runs
                // afterwards as well.
                CommonUI.showError(activity, msg.arg1);
            }

            if (isMore) {
                // Reached only for a successful reply that matches the pending load-more id.
                activity.onMoreBlog(list, hasMore);
            } else {
                activity.updateList();
            }
        }
    }
}
