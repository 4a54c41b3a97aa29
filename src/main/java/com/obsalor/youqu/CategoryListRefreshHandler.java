/*
 * Message listener for blog-list replies while BlogCateListActivity shows a category. It keeps
 * only replies whose id matches categoryIdOf. A reply that answers the pending load-more request
 * appends a page through onMoreBlog. Every other matching reply, a failure included, rebuilds the
 * list through updateList. hasMore tells onMoreBlog whether another page may exist.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.List;

/**
 * Handles a list reply for the current category id. Replies for another id are ignored once the
 * state is reset.
 */
public class CategoryListRefreshHandler implements OnMessageListener {
    final BlogCateListActivity activity;

    public CategoryListRefreshHandler(BlogCateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        List<BlogDTO> list = null;
        boolean hasMore = false;

        Bundle b = msg.getData();
        int requestId = b.getInt("requestId");
        // getLong returns 0 for a missing key, so such a reply is used only when the category id
        // is 0.
        long id = b.getLong("id");

        // The state is reset before the id check, so every reply clears it, even one that is then
        // ignored.
        activity.setState(0, false, false);
        if (id == BlogCateListActivity.categoryIdOf(activity)) {
            boolean isMore = false;
            if (BlogCateListActivity.isMessageOK(msg)) {
                // A null msg.obj leaves list null, and that null still reaches onMoreBlog or
                // updateList.
                BlogListRes res = (BlogListRes) msg.obj;
                if (res != null) {
                    list = res.getBloglist();
                }
                // Only a reply matching the pending "more" request id appends. A zero id means
                // none is pending, so the reply rebuilds via updateList.
                if (activity.mMoreRequestId != 0
                        && activity.mMoreRequestId == requestId) {
                    // count is read from the same bundle. If the key is missing, count is 0, and
                    // any non-null list, even an empty one, gives hasMore true, because 0 >= 0.
                    int count = b.getInt("count");
                    if (list != null) {
                        // For example, count 20 and 20 results means more may exist, while 9
                        // results means not. A null list gives false.
                        hasMore = list.size() >= count;
                    }
                    isMore = true;
                }
            } else {
                // msg.arg1 carries the error code that is shown. isMore stays false, so updateList
                // still runs after an error.
                CommonUI.showError(activity, msg.arg1);
            }

            if (isMore) {
                activity.onMoreBlog(list, hasMore);
            } else {
                activity.updateList();
            }
        }
    }
}
