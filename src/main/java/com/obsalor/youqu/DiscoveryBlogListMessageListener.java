/*
 * Handles blog-list replies for the discovery category screen. It first clears the loading state
 * and drops replies whose id belongs to another category. A reply that matches the pending
 * load-more request appends a page through onMoreBlog. Any other reply, including a failed one
 * after its error is shown, refreshes the whole list through updateList.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.List;

public class DiscoveryBlogListMessageListener implements OnMessageListener {
final DiscoveryBlogListActivity activity;
public DiscoveryBlogListMessageListener(DiscoveryBlogListActivity activity) {
	this.activity = activity;
}

public void onMessage(final Message message) {
    boolean more = false;
    boolean hasmore = false;
    Bundle data = message.getData();
    int requestId = data.getInt("requestId", 0);
    long id = data.getLong("id", 0L);
    activity.setState(0, false, false);
    // A reply for a category other than the one shown is ignored after the state reset, so a late
    // reply cannot overwrite the current list.
    if (id == DiscoveryBlogListActivity.getCategoryId(activity)) {
        List<BlogDTO> blogList = null;
        if (DiscoveryBlogListActivity.isMessageOK(message)) {
            BlogListRes blogListRes = (BlogListRes)message.obj;
            if (blogListRes != null) {
                blogList = blogListRes.getBloglist();
            }
            // A nonzero mMoreRequestId equal to the reply's requestId marks this reply as the
            // load-more page rather than a refresh.
            if (activity.mMoreRequestId != 0 && activity.mMoreRequestId == requestId) {
                more = true;
                int size = data.getInt("count", 0);
                // hasmore is true only for a full page: a count of 20 with 20 blogs returned means
                // more may exist, while 15 returned means the end was reached.
                hasmore = blogList != null && blogList.size() >= size;
            }
        } else {
            CommonUI.showError(activity, message.arg1);
        }
        if (more) {
        	activity.onMoreBlog(blogList, hasmore);
        } else {
        	activity.updateList();
        }
	}
}
}
