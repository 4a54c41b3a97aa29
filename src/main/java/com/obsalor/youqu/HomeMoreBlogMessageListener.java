/*
 * Handles replies to the home screen's load-more blog request. It resets the loading state and
 * takes the blog list out of a successful reply. It always ends by calling onMoreBlog, even after
 * an error.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.uq.app.blog.api.BlogDTO;
import com.uq.app.blog.api.BlogListRes;

import java.util.List;

public class HomeMoreBlogMessageListener implements OnMessageListener {
final HomeActivity activity;
public HomeMoreBlogMessageListener(final HomeActivity activity) {
	this.activity = activity;
}
public void onMessage(final Message message) {
    boolean more = false;
    Bundle data = message.getData();
    int requestId = data.getInt("requestId", 0);
	activity.setState(0, false, false);
    List<BlogDTO> blogList = null;
    if (HomeActivity.isMessageOK(message)) {
        BlogListRes res = (BlogListRes)message.obj;
        if (res != null) {
            blogList = res.getBloglist();
        }
        if (activity.mMoreRequestId != 0 && activity.mMoreRequestId == requestId) {
            int size = data.getInt("count", 0);
            // more becomes true only for the matching request with a full page: a count of 20 with
            // 20 blogs returned gives true, while 12 returned gives false.
            more = blogList != null && blogList.size() >= size;
        }
    } else {
        CommonUI.showError(activity, message.arg1);
    }
    // After a failure, blogList is null and more is false.
    activity.onMoreBlog(blogList, more);
}
}
