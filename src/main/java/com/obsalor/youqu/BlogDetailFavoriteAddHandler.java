/*
 * Message listener for the favourite-add reply. It reads the request id from the message bundle
 * and compares it with the id BlogDetailActivity stored when it sent the request. On a match it
 * sets the favourited flag from the result and redraws the icon.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/**
 * Applies a favourite-add result. Only the reply matching the pending favourite request id is used.
 */
public class BlogDetailFavoriteAddHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailFavoriteAddHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        activity.hideWaitDialog();

        Bundle b = msg.getData();
        // A bundle without requestId yields 0. That never matches a pending id, because 0 stands
        // for nothing pending.
        int requestId = b.getInt("requestId");

        // A zero id means nothing is pending. Stale or repeated replies return here, after the
        // wait dialog has already closed.
        if ((BlogDetailActivity.getFavoriteRequestId(activity) == 0)
                || (BlogDetailActivity.getFavoriteRequestId(activity) != requestId))
            return;

        // Clearing the id first means a second reply with the same id is ignored.
        BlogDetailActivity.setFavoriteRequestId(activity, 0);
        if (BlogDetailActivity.isMessageOK(msg)) {
            BlogDetailActivity.setFavorited(activity, true);
        } else {
            // A failed add leaves the blog shown as not favourited.
            BlogDetailActivity.setFavorited(activity, false);
        }
        // Called on both branches, so the icon always matches the flag that was just set.
        BlogDetailActivity.refreshFavIcon(activity);
        
    }
}
