/*
 * Binds a BlogListItem to the text-only row layout, which has no images. The constructor inflates
 * the layout into this view and hands its widgets to BlogListItemBaseView. setInfo only forwards
 * to that base binding, so there is no image sizing or setThumb step.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsalor.youqu.R;

public class BlogListItemTextView extends BlogListItemBaseView {
    public BlogListItemTextView(Context context) {
        super(context);
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_list_item_text_layout, this, true);
        this.mTitleTv = (TextView) v.findViewById(R.id.main_list_title_txt);
        this.mTagTv = (TextView) v.findViewById(R.id.main_list_tag_txt);
        this.mNameTv = (TextView) v.findViewById(R.id.main_list_name_txt);
        this.mTimeTv = (TextView) v.findViewById(R.id.main_list_time_txt);
        this.mCommentCountTv = (TextView) v.findViewById(R.id.main_list_comment_count_txt);
        this.mShareCountTv = (TextView) v.findViewById(R.id.main_list_share_count_txt);
        this.mTagTv.setOnClickListener(new TextItemTagClickListener(this));
    }

    public void setInfo(BlogListItem item, int screenWidth, boolean hideTag) {
        // Passes true for isTimeVisible, so the time text is always shown when the layout has one.
        super.setInfo(item, screenWidth, hideTag, true);
    }
}
