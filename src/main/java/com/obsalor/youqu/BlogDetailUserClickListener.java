/*
 * Opens the author's blog list using the author object the activity already holds, rather than
 * looking the author up by author id.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.obsalor.youqu.util.GsonUtil;

public class BlogDetailUserClickListener implements View.OnClickListener {
    final BlogDetailActivity activity;

    public BlogDetailUserClickListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BlogDetailActivity.getBlog(activity) == null || BlogDetailActivity.getAuthor(activity) == null)
            return;

        // A missing user id is sent as uid 0.
        long uid = BlogDetailActivity.getAuthor(activity).getUserid() != null ? BlogDetailActivity.getAuthor(activity).getUserid() : 0;

        Intent intent = new Intent(activity, BlogCateListActivity.class);
        intent.putExtra("uid", uid);
        // The title and JSON extras are added only for a non-empty pet name; the activity still
        // starts without them.
        if (!TextUtils.isEmpty(BlogDetailActivity.getAuthor(activity).getPetname())) {
            intent.putExtra("title", BlogDetailActivity.getAuthor(activity).getPetname());
            intent.putExtra("json_data", GsonUtil.createGson().toJson(BlogDetailActivity.getAuthor(activity)));
        }

        activity.startActivity(intent);
    }
}
