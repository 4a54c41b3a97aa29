/*
 * Binds a BlogListItem to a row with three thumbnails side by side. setInfo first lets the base
 * class fill the shared text fields with the time shown. It then computes one size for all three
 * columns, writes it into each photo's display fields and each ImageView's layout params, and
 * finally decides time visibility again from the tag name the base class stored. Bitmaps arrive
 * later through setThumb by index.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI.ItemPhoto;
import com.obsalor.youqu.R;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.file.api.FileData;

public class BlogListItem3ImageView extends BlogListItemBaseView {
    private ImageView firstImageView;
    private ImageView secondImageView;
    private ImageView thirdImageView;

    public BlogListItem3ImageView(Context context) {
        super(context);
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_list_item_3image_layout, this, true);
        this.firstImageView = (ImageView) v.findViewById(R.id.main_list_image_first);
        this.secondImageView = (ImageView) v.findViewById(R.id.main_list_image_second);
        this.thirdImageView = (ImageView) v.findViewById(R.id.main_list_image_third);
        this.mTitleTv = (TextView) v.findViewById(R.id.main_list_title_txt);
        this.mTagTv = (TextView) v.findViewById(R.id.main_list_tag_txt);
        this.mNameTv = (TextView) v.findViewById(R.id.main_list_name_txt);
        this.mTimeTv = (TextView) v.findViewById(R.id.main_list_time_txt);
        this.mCommentCountTv = (TextView) v.findViewById(R.id.main_list_comment_count_txt);
        this.mShareCountTv = (TextView) v.findViewById(R.id.main_list_share_count_txt);
        this.mTagTv.setOnClickListener(new ThreeImageTagClickListener(this));
    }

    public void setInfo(BlogListItem item, int screenWidth, boolean hideTag) {
        super.setInfo(item, screenWidth, hideTag, true);
        if (!(item.photoList == null || item.photoList.isEmpty())) {
            // The left padding dimension from the two-image layout serves as both side widths
            // here, with the two-image gap dimension between columns.
            int itemgap = getResources().getDimensionPixelSize(R.dimen.main_list_item_2image_padding_left);
            int[] dspw = computeImageSize(screenWidth, itemgap, itemgap, getResources().getDimensionPixelSize(R.dimen.main_list_item_2image_padding_gap));
            // At most three photos are sized; with fewer photos, the remaining ImageViews keep
            // their earlier params.
            for (int i = 0; i < item.photoList.size() && i < 3; i++) {
                LayoutParams params;
                ItemPhoto ip = item.photoList.get(i);
                if (ip != null) {
                    // Parses again only when the item's constructor left fileData null, using the
                    // raw JSON in gsonData.
                    if (ip.fileData == null) {
                        Gson gson = GsonUtil.createGson();
                        try {
                            ip.fileData = gson.fromJson(ip.gsonData, FileData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    ip.displayWidth = dspw[0];
                    ip.displayHeight = dspw[1];
                }
                if (i == 0) {
                    params = (LayoutParams) this.firstImageView.getLayoutParams();
                    // Existing params are edited in place; new params are set only when the view
                    // has none yet.
                    if (params == null) {
                        this.firstImageView.setLayoutParams(new LayoutParams(dspw[0], dspw[1]));
                    } else {
                        params.width = dspw[0];
                        params.height = dspw[1];
                    }
                } else if (i == 1) {
                    params = (LayoutParams) this.secondImageView.getLayoutParams();
                    if (params == null) {
                        this.secondImageView.setLayoutParams(new LayoutParams(dspw[0], dspw[1]));
                    } else {
                        params.width = dspw[0];
                        params.height = dspw[1];
                    }
                } else if (i == 2) {
                    params = (LayoutParams) this.thirdImageView.getLayoutParams();
                    if (params == null) {
                        this.thirdImageView.setLayoutParams(new LayoutParams(dspw[0], dspw[1]));
                    } else {
                        params.width = dspw[0];
                        params.height = dspw[1];
                    }
                }
            }
        }
        // Runs after the base setInfo and overrides its time visibility. Time shows only when the
        // tag name is empty or shorter than 6 characters.
        if (TextUtils.isEmpty(this.mTagName) || this.mTagName.length() < 6) {
            this.mTimeTv.setVisibility(View.VISIBLE);
        } else {
            this.mTimeTv.setVisibility(View.GONE);
        }
    }

    /**
     * index picks the ImageView (0, 1 or 2) and any other index is ignored; a null bitmap puts the
     * solid placeholder into the picked view.
     */
    public void setThumb(Bitmap bm, int index) {
        if (bm != null) {
            if (index == 0) {
                this.firstImageView.setImageBitmap(bm);
                return;
            } else if (index == 1) {
                this.secondImageView.setImageBitmap(bm);
                return;
            } else if (index == 2) {
                this.thirdImageView.setImageBitmap(bm);
                return;
            } else {
                return;
            }
        }
        if (index == 0) {
            this.firstImageView.setImageDrawable(new ColorDrawable(-986896));
        } else if (index == 1) {
            this.secondImageView.setImageDrawable(new ColorDrawable(-986896));
        } else if (index == 2) {
            this.thirdImageView.setImageDrawable(new ColorDrawable(-986896));
        }
    }

    /**
     * Three equal columns share the width left after both sides and two gaps; height is width /
     * 1.45, each truncated to an int. Example: widthpixels 720, side widths 12 and 12 and gap 15
     * give width (720-12-12-30)/3 = 222 and height 222/1.45 ≈ 153.1, so 153.
     */
    private int[] computeImageSize(int widthpixels, int leftwidth, int rightwidth, int mediumwidth) {
        int[] dsp = new int[2];
        dsp[0] = (int) (((float) (((widthpixels - leftwidth) - rightwidth) - (mediumwidth * 2))) / 3.0f);
        dsp[1] = (int) (((float) dsp[0]) / 1.45f);
        return dsp;
    }
}
