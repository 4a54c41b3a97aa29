/*
 * Message listener for the favourite-remove reply. It checks the reply's requestId against the
 * stored favourite id and clears that id. It then sets the favourited flag from the result and
 * redraws the icon.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;

/**
 * Mirrors the favourite-add handler: success sets unfavourited and failure restores favourited. It
 * shares the favourite request id, so an add and a remove cannot both be pending.
 */
public class BlogDetailFavoriteRemoveHandler implements OnMessageListener {
    final BlogDetailActivity activity;

    public BlogDetailFavoriteRemoveHandler(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        activity.hideWaitDialog();

        Bundle b = msg.getData();
        // A missing key reads as 0. A nonzero pending id never matches it, so such a reply is
        // dropped.
        int requestId = b.getInt("requestId");

        // A zero or mismatched id means the reply is stale, and the wait dialog is already hidden.
        if ((BlogDetailActivity.getFavoriteRequestId(activity) == 0)
                || (BlogDetailActivity.getFavoriteRequestId(activity) != requestId))
            return;

        // Cleared so a duplicate reply is ignored.
        BlogDetailActivity.setFavoriteRequestId(activity, 0);

        if (BlogDetailActivity.isMessageOK(msg)) {
            BlogDetailActivity.setFavorited(activity, false);
        } else {
            // Failure sets the flag back to true, so the icon keeps showing the favourite.
            BlogDetailActivity.setFavorited(activity, true);
        }
        // Runs on both branches, after the flag is set, so the icon shows the new value.
        BlogDetailActivity.refreshFavIcon(activity);
    }
}
