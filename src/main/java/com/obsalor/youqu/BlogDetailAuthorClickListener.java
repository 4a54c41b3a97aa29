/*
 * Opens the author's blog list when the author area of a blog detail screen is clicked. The author
 * is looked up through the blog manager by the blog's author id, then passed to
 * BlogCateListActivity as the uid, title (pet name) and json_data (Gson JSON) extras.
 */
package com.obsalor.youqu;

import android.content.Intent;
import android.view.View;

import com.obsalor.youqu.engine.YQEngine;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.user.api.UserData;

public class BlogDetailAuthorClickListener implements View.OnClickListener {
    final BlogDetailActivity activity;

    public BlogDetailAuthorClickListener(BlogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BlogDetailActivity.getBlog(activity) != null && BlogDetailActivity.getBlog(activity).getAuthorid() != null) {
            UserData author = YQEngine.singleton().getBlogMgr().getAuthor(BlogDetailActivity.getBlog(activity).getAuthorid());
            // The click does nothing when the blog manager has no author for that id.
            if (author == null)
                return;

            Intent intent = new Intent(activity, BlogCateListActivity.class);
            intent.putExtra("uid", BlogDetailActivity.getBlog(activity).getAuthorid());
            intent.putExtra("title", author.getPetname());
            intent.putExtra("json_data", GsonUtil.createGson().toJson(author));
            activity.startActivity(intent);
        }
    }
}
