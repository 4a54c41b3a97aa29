/*
 * Renders a blog list row that shows a video thumbnail with a play icon, a title, a tag, an
 * author, a time and comment and share counts. The constructor inflates the row layout, assigns
 * the inherited text-view fields and attaches click listener objects built around this view.
 * setInfo first delegates to the base class, then works out the thumbnail size from the first
 * photo's show type or its stored file dimensions. It writes that size back into the photo and
 * into the image's layout params, and setThumb supplies the bitmap afterwards.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.R;
import com.obsalor.youqu.util.GsonUtil;
import com.uq.app.file.api.FileData;
import com.uq.app.file.api.FileInfo;

public class BlogListItemVideoView extends BlogListItemBaseView{
    private ImageView thumbImage;
    private ImageView playIcon;

    public BlogListItemVideoView(Context context) {
        super(context);
        //布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root and attachToRoot set to true makes the layout its
        // child, so every lookup below searches that subtree.
        View view = inflater.inflate(R.layout.view_bloglist_item_video, this, true);
        //View
        thumbImage = (ImageView) view.findViewById(R.id.thumb_image);
        playIcon = (ImageView) view.findViewById(R.id.play_icon);

        // These text views are inherited fields that are not declared here; they are assigned from
        // this layout.
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mTagTv  = (TextView) view.findViewById(R.id.blog_tag_tv);
        
        mNameTv = (TextView) view.findViewById(R.id.name_tv);
        mTimeTv = (TextView) view.findViewById(R.id.time_tv);
        mCommentCountTv = (TextView) view.findViewById(R.id.tv_comment_count);
        mShareCountTv = (TextView) view.findViewById(R.id.tv_share_count);
        //点击事件
        mTagTv.setOnClickListener(new BlogListItemVideoTagClickListener(this));
        thumbImage.setOnClickListener(new BlogListItemVideoThumbClickListener(this));
        playIcon.setOnClickListener(new BlogListItemVideoPlayClickListener(this));
    }
    
    /**
     * Only the first photo is used; with a null or empty photoList nothing after the base call
     * runs, so the thumbnail keeps its previous size.
     */
    public void setInfo(BlogListItem info, int screenWidth, boolean hideTag) {
        super.setInfo(info, screenWidth, hideTag, true);

        // width and height stay 0 when the file info lacks them, and marginLeft stays 0 except in
        // the tall case, so wide thumbnails get no left margin.
        int width = 0;
        int height = 0;
        int marginLeft = 0;
        int type = info.blogShowType;
        //设置缩略图
        if (info.photoList != null && !info.photoList.isEmpty()) {
            CommonUI.ItemPhoto photo = info.photoList.get(0);
            if (photo != null) {
                // Photos that only carry JSON text are parsed here and the result is cached in
                // fileData, so later binds of the same item skip the parse; a parse failure is
                // printed and leaves fileData null.
                if (photo.fileData == null) {
                    Gson gson = GsonUtil.createGson();
                    try {
                        photo.fileData = gson.fromJson(photo.gsonData,
                                FileData.class);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int windowPadding = getResources().getDimensionPixelSize(R.dimen.blog_list_main_padding);
                // When blogShowType is 5216, the play icon shows and the thumbnail always takes
                // the wide size, whatever the file's own dimensions are.
                if (type == 5216) {
                    playIcon.setVisibility(View.VISIBLE);
                    int pad = getResources().getDimensionPixelSize(R.dimen.blog_list_main_padding);
                    int[] size = calcWideSize(screenWidth, windowPadding, pad, 0);
                    photo.displayWidth = size[0];
                    photo.displayHeight = size[1];
                }
                else {
                    playIcon.setVisibility(View.GONE);
                    FileData data = null;
                    try {
                        // If fileData holds some other type, the cast failure is swallowed and
                        // data stays null, and displayWidth and displayHeight keep whatever values
                        // the photo already had.
                        data = (FileData) photo.fileData;
                    }
                    catch (Exception e) {
                        
                    }
                    if (data != null) {
                        FileInfo info2 = data.getFileInfo();
                        if (info2 != null) {
                            if (info2.getWidth() != null) {
                                width = info2.getWidth();
                            }
                            if (info2.getHeight() != null) {
                                height = info2.getHeight();
                            }
                        }

                        // Landscape files take the wide size; square files, including the case
                        // where both dimensions are missing and stay 0, take the tall size.
                        if (width > height) {
                            int pad = getResources().getDimensionPixelSize(R.dimen.blog_list_main_padding);
                            int[] size = calcWideSize(screenWidth, windowPadding, pad, 0);
                            photo.displayWidth = size[0];
                            photo.displayHeight = size[1];
                        }
                        else {
                            marginLeft = getResources().getDimensionPixelSize(R.dimen.blog_list_margin);
                            // Tall thumbnails are half the width left after the padding and margin
                            // on both sides, with height equal to width / 0.84. For example,
                            // screen 720, inset 24 + 16 = 40 per side and main margin 8 give (720
                            // - 40 - 40 - 8) / 2 = 316 wide, and 316 / 0.84 truncates to 376 high.
                            int[] size = calcTallSize(screenWidth, windowPadding + marginLeft, windowPadding + marginLeft,
                                    getResources().getDimensionPixelSize(R.dimen.blog_list_main_margin));
                            photo.displayWidth = size[0];
                            photo.displayHeight = size[1];
                        }
                    }
                }
                // Existing layout params are edited in place; new FrameLayout params are created
                // and attached only when the view has none.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) thumbImage.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(photo.displayWidth, photo.displayHeight);
                    params.leftMargin = marginLeft;
                    thumbImage.setLayoutParams(params);
                }
                else {
                    params.width = photo.displayWidth;
                    params.height = photo.displayHeight;
                    params.leftMargin = marginLeft;
                }
            }
        }
    }

    public void setThumb(Bitmap bitmap) {
        if (bitmap != null) {
            thumbImage.setImageBitmap(bitmap);
        }
        else {
            // A null bitmap shows a solid colour placeholder, so no earlier image stays visible.
            thumbImage.setImageDrawable(new ColorDrawable(0xfff0f0f0));
        }
    }
    
    /** 计算宽缩略图大小 */
    private int[] calcWideSize(int screenWidth, int leftPadding, int rightPadding, int contentPadding) {
        // Width is the screen width less all padding, and height keeps a 1.78:1 ratio. For example,
        // 720 - 24 - 24 - 0 = 672 wide, and 672 / 1.78 truncates to 377 high.
        int[] size = new int[2];
        size[0] = screenWidth - leftPadding - rightPadding - contentPadding;
        size[1] = (int)(size[0] / 1.78f);
        return size;
    }
    
    
    /** 计算竖缩略图大小 */
    private int[] calcTallSize(int screenWidth, int leftPadding, int rightPadding, int contentPadding) {
        int[] size = new int[2];
        size[0] = (screenWidth - leftPadding - rightPadding - contentPadding) / 2;
        size[1] = (int)(size[0] / 0.84f);
        
        return size;
    }
}
