/*
 * Handles the reply to posting a comment on the blog detail screen. It always hides the wait
 * dialog and the comment bar first. On success it inserts the returned comment into the activity's
 * shared item list, refreshes the adapter and raises the comment count by one. On failure it shows
 * the error code from arg1.
 */
package com.obsalor.youqu;

import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.obsalor.youqu.view.CommentItem;
import com.uq.app.comment.api.CommentData;
import com.uq.app.comment.api.CommentRes;

import java.util.ArrayList;

public class BlogDetailCommentAddHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailCommentAddHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        activity.hideWaitDialog();
        activity.setCommentBarVisible(false);

        if (BlogDetailActivity.isMessageOK(msg)) {
            CommentData data = null;
            CommentRes res = (CommentRes) msg.obj;
            // A successful reply with no body or no comment data changes nothing beyond the dialog
            // and the bar.
            if (res != null) {
                data = res.getCommentData();
            }

            if (data != null) {
                if (BlogDetailActivity.getItems(activity) == null)
                    BlogDetailActivity.setItems(activity, new ArrayList<CommonUI.Item>());

                CommonUI.Item item = null;
                // If no type-2 item is found, pos stays 0 and the comment lands at the very top of
                // the list; with the header at index 4, pos becomes 5.
                int pos = 0;
                if (BlogDetailActivity.hasComments(activity)) {
                    // insert the new comment right below the comment header item
                    for (int i = 0; i < BlogDetailActivity.getItems(activity).size(); i++) {
                        item = BlogDetailActivity.getItems(activity).get(i);
                        if (item != null) {
                            if (item.type == 2) {
                                pos = i + 1;
                                break;
                            }
                        }
                    }
                    
                    item = new CommentItem(data, 3);
                    BlogDetailActivity.getItems(activity).add(pos, item);
                } else {
                    item = new CommonUI.Item(2);
                    BlogDetailActivity.getItems(activity).add(item);
                    
                    item = new CommentItem(data, 3);
                    BlogDetailActivity.getItems(activity).add(item);
                }

                if (BlogDetailActivity.getAdapter(activity) != null)
                    BlogDetailActivity.getAdapter(activity).notifyDataSetChanged();
                
                // The incremented count is read back and passed to setCommentCount, so 7 becomes 8
                // in both.
                BlogDetailActivity.setCommentNum(activity, BlogDetailActivity.getCommentNum(activity) + 1);
                BlogDetailActivity.setCommentCount(activity, BlogDetailActivity.getCommentNum(activity));
            }
        } else {
            CommonUI.showError(activity, msg.arg1);
        }
    }
}
