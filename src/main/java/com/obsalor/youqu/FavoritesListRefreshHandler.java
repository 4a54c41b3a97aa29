/*
 * Handles a favourites-list reply for BlogCateListActivity. Replies are matched by id against
 * tagIdOf(activity). A matching success is parsed with Gson from a JSON string into BlogDTO
 * objects. The result either feeds onMoreBlog for a matching more-request or triggers updateList.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.obsalor.youqu.engine.YQMessageLooper.OnMessageListener;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.action.api.FavoritesRes;
import com.uq.app.blog.api.BlogDTO;

import java.lang.reflect.Type;
import java.util.List;

public class FavoritesListRefreshHandler implements OnMessageListener {
    final BlogCateListActivity activity;

    public FavoritesListRefreshHandler(BlogCateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message msg) {
        List<BlogDTO> list = null;
        boolean hasMore = false;

        Bundle b = msg.getData();
        int requestId = b.getInt("requestId");
        long id = b.getLong("id");

        // The reset comes before the id check, so replies for another list still clear the state.
        activity.setState(0, false, false);
        if (id == BlogCateListActivity.tagIdOf(activity)) {
            boolean isMore = false;
            if (BlogCateListActivity.isMessageOK(msg)) {
                FavoritesRes res = (FavoritesRes) msg.obj;
                // The list is parsed only when objectType is exactly 2200; a null objectType
                // counts as -1 and is skipped.
                if ((res != null)
                        && ((res.getObjectType() != null ? res.getObjectType()
                                .intValue() : -1) == 2200)) {
                    String favoritesList = res.getFavoritesList();
                    if (!TextUtils.isEmpty(favoritesList)) {
                        Type t = new FavoritesTypeToken(this).getType();
                        // A malformed JSON string is caught and its stack trace printed, which
                        // leaves list null.
                        try {
                            list = GsonUtil.createGson().fromJson(
                                    favoritesList, t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Only the reply to the current nonzero more-request is treated as a page. hasMore
                // is true when at least count items came back, such as 10 of 10, and false for 6
                // of 10 or a failed parse.
                if (activity.mMoreRequestId != 0
                        && activity.mMoreRequestId == requestId) {
                    int count = b.getInt("count");
                    if (list != null) {
                        hasMore = list.size() >= count;
                    }
                    isMore = true;
                }
            } else {
                CommonUI.showError(activity, msg.arg1);
            }

            if (isMore) {
                activity.onMoreBlog(list, hasMore);
            } else {
                // Any other matching reply, including an error, calls updateList, and the parsed
                // list is not passed to it.
                activity.updateList();
            }
        }
    }
}
