/*
 * Message listener for blog-list replies while BlogCateListActivity shows a tag. It keeps a reply
 * only if its id equals tagIdOf. If the reply answers the pending load-more request, the page is
 * appended through onMoreBlog with a hasMore flag. Every other kept reply, successful or not,
 * makes the activity rebuild through updateList.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.List;

/**
 * Handles a blog-list reply for the tag the activity currently shows. Replies carrying another id
 * change nothing beyond the state reset.
 */
public class TagListRefreshHandler implements OnMessageListener {
    final BlogCateListActivity activity;

    public TagListRefreshHandler(BlogCateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        List<BlogDTO> list = null;
        boolean hasMore = false;

        Bundle b = msg.getData();
        int requestId = b.getInt("requestId");
        // A missing id key reads as 0, so such a reply is used only when the tag id is also 0.
        long id = b.getLong("id");

        // Runs before the id check, so the state is reset even for replies that are then ignored.
        activity.setState(0, false, false);
        if (id == BlogCateListActivity.tagIdOf(activity)) {
            boolean isMore = false;
            if (BlogCateListActivity.isMessageOK(msg)) {
                // If msg.obj is null, list stays null, and that null is still passed to onMoreBlog
                // or updateList.
                BlogListRes res = (BlogListRes) msg.obj;
                if (res != null) {
                    list = res.getBloglist();
                }
                // Only the reply matching the pending "more" request appends through onMoreBlog.
                // Any other successful or failed reply rebuilds through updateList.
                if (activity.mMoreRequestId != 0
                        && activity.mMoreRequestId == requestId) {
                    // Read from the reply's own bundle. A missing key gives 0, so any non-null
                    // list, including an empty one, counts as having more.
                    int count = b.getInt("count");
                    if (list != null) {
                        // A full page means more may follow. For example, with count 20, 20
                        // results give true and 12 give false. A null list leaves it false.
                        hasMore = list.size() >= count;
                    }
                    isMore = true;
                }
            } else {
                // msg.arg1 holds the error code that is shown. isMore remains false, so updateList
                // rebuilds the list after an error too.
                CommonUI.showError(activity, msg.arg1);
            }

            if (isMore) {
                // Append path. It is reached only on success with a matching load-more id.
                activity.onMoreBlog(list, hasMore);
            } else {
                activity.updateList();
            }
        }
    }
}
