package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.BlogDetailActivity;
import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/**
 * Mirrors the like handler: success sets unliked and failure restores liked. It shares the like
 * request id, so a like and an unlike cannot both be pending.
 */
public class BlogDetailDislikeResultHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailDislikeResultHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        activity.hideWaitDialog();

        Bundle b = msg.getData();
        int requestId = b.getInt("requestId");

        // A zero or mismatched id means the reply is stale, and the wait dialog is already hidden.
        if ((BlogDetailActivity.getLikeRequestId(activity) == 0)
                || (BlogDetailActivity.getLikeRequestId(activity) != requestId))
            return;

        // Cleared so a duplicate reply is ignored.
        BlogDetailActivity.setLikeRequestId(activity, 0);

        if (BlogDetailActivity.isMessageOK(msg)) {
            BlogDetailActivity.setLikeState(activity, false);
        } else {
            BlogDetailActivity.setLikeState(activity, true);
        }
        BlogDetailActivity.refreshActionBar(activity);
    }
}
