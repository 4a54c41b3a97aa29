/*
 * Binds a BlogListItem to a row with two side-by-side thumbnails. setInfo lets the base class fill
 * the shared text fields with the time shown, then sizes the images from the available width.
 * computeImageSize splits the width left after padding into two equal columns and derives the
 * height from a fixed ratio. The same size goes into each ItemPhoto's display fields and into the
 * matching ImageView's layout params. Bitmaps come in afterwards through setThumb, one per index.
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

public class BlogListItem2ImageView extends BlogListItemBaseView {
    private ImageView firstImageView;
    private ImageView secondImageView;

    public BlogListItem2ImageView(Context context) {
        super(context);
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_list_item_2image_layout, this, true);
        this.firstImageView = (ImageView) v.findViewById(R.id.main_list_image_first);
        this.secondImageView = (ImageView) v.findViewById(R.id.main_list_image_second);
        this.mTitleTv = (TextView) v.findViewById(R.id.main_list_title_txt);
        this.mTagTv = (TextView) v.findViewById(R.id.main_list_tag_txt);
        this.mNameTv = (TextView) v.findViewById(R.id.main_list_name_txt);
        this.mTimeTv = (TextView) v.findViewById(R.id.main_list_time_txt);
        this.mCommentCountTv = (TextView) v.findViewById(R.id.main_list_comment_count_txt);
        this.mShareCountTv = (TextView) v.findViewById(R.id.main_list_share_count_txt);
        this.mTagTv.setOnClickListener(new TwoImageTagClickListener(this));
        this.firstImageView.setOnClickListener(new FirstImageClickListener(this));
        this.secondImageView.setOnClickListener(new SecondImageClickListener(this));
    }

    /**
     * screenWidth is used here as the available width in pixels.
     */
    public void setInfo(BlogListItem item, int screenWidth, boolean hideTag) {
        super.setInfo(item, screenWidth, hideTag, true);
        if (!(item.photoList == null || item.photoList.isEmpty())) {
            // The summed left and right padding is passed both as leftwidth and as rightwidth, so
            // computeImageSize subtracts it twice.
            int[] dspw = computeImageSize(screenWidth, getResources().getDimensionPixelSize(R.dimen.main_list_item_2image_padding_left) + getResources().getDimensionPixelSize(R.dimen.main_list_item_2image_padding_right), getResources().getDimensionPixelSize(R.dimen.main_list_item_2image_padding_left) + getResources().getDimensionPixelSize(R.dimen.main_list_item_2image_padding_right), getResources().getDimensionPixelSize(R.dimen.main_list_item_2image_padding_medium));
            // At most two photos are sized and any extra entries are ignored; with only one photo,
            // the second ImageView keeps its earlier params.
            for (int i = 0; i < item.photoList.size() && i < 2; i++) {
                LayoutParams params;
                ItemPhoto ip = item.photoList.get(i);
                if (ip != null) {
                    // Parses again only when the item's constructor left fileData null; a failure
                    // is printed and the photo still gets its display size.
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
                }
            }
        }
    }

    /**
     * index picks the ImageView (0 first, 1 second) and any other index is ignored; a null bitmap
     * puts the solid placeholder into the picked view.
     */
    public void setThumb(Bitmap bm, int index) {
        if (bm != null) {
            if (index == 0) {
                this.firstImageView.setImageBitmap(bm);
                return;
            } else if (index == 1) {
                this.secondImageView.setImageBitmap(bm);
                return;
            } else {
                return;
            }
        }
        if (index == 0) {
            this.firstImageView.setImageDrawable(new ColorDrawable(-986896));
        } else if (index == 1) {
            this.secondImageView.setImageDrawable(new ColorDrawable(-986896));
        }
    }

    /**
     * Width is what remains of widthpixels after both side widths and one middle gap, halved;
     * height is width / 0.84, each truncated to an int. Example: widthpixels 720, side widths 20
     * and 20 and gap 10 give width (720-20-20-10)/2 = 335 and height 335/0.84 ≈ 398.8, so 398. A
     * width smaller than the paddings gives negative values.
     */
    private int[] computeImageSize(int widthpixels, int leftwidth, int rightwidth, int mediumwidth) {
        int[] dsp = new int[2];
        dsp[0] = (int) (((float) (((widthpixels - leftwidth) - rightwidth) - mediumwidth)) / 2.0f);
        dsp[1] = (int) (((float) dsp[0]) / 0.84f);
        return dsp;
    }
}
