package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.BlogDetailActivity;
import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/**
 * Applies a read report. Only the reply matching the pending read request id counts.
 */
public class BlogDetailReadCountHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailReadCountHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        activity.hideWaitDialog();

        Bundle b = msg.getData();
        int requestId = b.getInt("requestId");
        b.getLong("blog_id");

        // Zero means no read is pending. A mismatched id is a stale reply.
        if ((BlogDetailActivity.getReadRequestId(activity) == 0)
                || (BlogDetailActivity.getReadRequestId(activity) != requestId))
            return;

        
        // Cleared first so a duplicate reply is ignored.
        BlogDetailActivity.setReadRequestId(activity, 0);
        
        if (BlogDetailActivity.isMessageOK(msg)) {
            BlogDetailActivity.setReadResult(activity, true);
            // The count is bumped locally on success, not taken from the reply. For example, 41
            // becomes 42.
            BlogDetailActivity.setReadCount(activity, BlogDetailActivity.getReadCount(activity) + 1);
        } else {
            BlogDetailActivity.setReadResult(activity, false);
        }
        // Runs on both branches, so failure redisplays the unchanged count.
        BlogDetailActivity.updateReadCount(activity, BlogDetailActivity.getReadCount(activity));
    }

}
