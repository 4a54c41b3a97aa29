/*
 * Binds a BlogListItem to a row layout with one thumbnail and a badge. After the shared text
 * binding in BlogListItemBaseView, setInfo makes sure the first photo's FileData is parsed and
 * stamps that photo with a fixed display size from dimension resources. The bitmap itself arrives
 * later through setThumb.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.R;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.file.api.FileData;

public class BlogListItem1ImageView extends BlogListItemBaseView {
    private ImageView badgeView;
    private ImageView thumbView;

    public BlogListItem1ImageView(Context context) {
        super(context);
        // Inflating with attachToRoot true places the layout under this view, so findViewById on
        // the returned view reaches the child widgets.
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_list_item_1image_layout, this, true);
        this.thumbView = (ImageView) v.findViewById(R.id.main_list_image_single);
        this.mTitleTv = (TextView) v.findViewById(R.id.main_list_title_txt);
        this.mTagTv = (TextView) v.findViewById(R.id.main_list_tag_txt);
        this.mNameTv = (TextView) v.findViewById(R.id.main_list_name_txt);
        this.mTimeTv = (TextView) v.findViewById(R.id.main_list_time_txt);
        this.mCommentCountTv = (TextView) v.findViewById(R.id.main_list_comment_count_txt);
        this.mShareCountTv = (TextView) v.findViewById(R.id.main_list_share_count_txt);
        this.mCountView = v.findViewById(R.id.view_count);
        this.badgeView = (ImageView) v.findViewById(R.id.main_list_badge_img);
        this.mTagTv.setOnClickListener(new OneImageTagClickListener(this));
    }

    public void setInfo(BlogListItem item, int screenWidth, boolean hideTag) {
        // Passes false for isTimeVisible, so this row always hides the time text.
        super.setInfo(item, screenWidth, hideTag, false);
        if (!(item.photoList == null || item.photoList.isEmpty())) {
            ItemPhoto ip = item.photoList.get(0);
            if (ip != null) {
                // Parses again only when the item's constructor could not, using the raw JSON kept
                // in gsonData; a failure here is printed and fileData stays null.
                if (ip.fileData == null) {
                    Gson gson = GsonUtil.createGson();
                    try {
                        ip.fileData = gson.fromJson(ip.gsonData, FileData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The display size is fixed by resources and does not depend on screenWidth.
                ip.displayWidth = getResources().getDimensionPixelSize(R.dimen.main_list_item_1image_width);
                ip.displayHeight = getResources().getDimensionPixelSize(R.dimen.main_list_item_1image_height);
            }
        }
        // The badge is shown only for show type 5216.
        if (item.blogShowType == 5216) {
            this.badgeView.setVisibility(View.VISIBLE);
        } else {
            this.badgeView.setVisibility(View.GONE);
        }
        if (this.mShareCountTv != null) {
            // The base class has already set the share count text, but this layout hides it.
            this.mShareCountTv.setVisibility(View.GONE);
        }
    }

    public void setThumb(Bitmap bm) {
        if (bm != null) {
            this.thumbView.setImageBitmap(bm);
        } else {
            // A null bitmap shows a solid placeholder colour instead, replacing whatever image the
            // view showed before.
            this.thumbView.setImageDrawable(new ColorDrawable(-986896));
        }
    }
}
