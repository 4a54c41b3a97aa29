/*
 * Holds the text widgets and the shared binding for every blog list row; subclasses inflate their
 * own layout, assign the protected TextView fields, then call setInfo with their item. setInfo
 * copies the ids, sets the title text and read colour, and stores the author petname in mTagName
 * for the two-colour tag label. It also shortens the user name by screen width and fills in the
 * time and counts. Each widget is null-checked, so a layout without one skips that step. The tag
 * spans sit in a static array built by the first constructor, and getTagString needs it filled
 * before it is called.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.R;
import com.obsalor.youqu.util.Utils;

import java.util.Date;

public class BlogListItemBaseView extends LinearLayout {
    /**
     * Shared by all instances: index 0 colours the fixed label text, index 1 the petname.
     */
    private static ForegroundColorSpan[] tagSpans = null;
    /**
     * mAuthorid and mBid are copied from the item on every setInfo, so they stay readable from
     * this view after binding.
     */
    public long mAuthorid;
    public long mBid;
    public OnBlogPhotoClickListener mBlogPhotoClickListener;
    protected TextView mCommentCountTv;
    protected View mCountView;
    protected TextView mNameTv;
    protected TextView mShareCountTv;
    public OnBlogCategoryClickListener mTagClickListener;
    public String mTagName;
    protected TextView mTagTv;
    protected TextView mTimeTv;
    protected TextView mTitleTv;

    public BlogListItemBaseView(Context context) {
        super(context);
        // Built only once, from the resources of whichever view is constructed first; later views
        // reuse the same span objects.
        if (tagSpans == null) {
            tagSpans = new ForegroundColorSpan[2];
            tagSpans[0] = new ForegroundColorSpan(getResources().getColor(R.color.main_list_item_tag_header_color));
            tagSpans[1] = new ForegroundColorSpan(getResources().getColor(R.color.main_list_item_tag_footer_color));
        }
    }

    protected void setInfo(BlogListItem item, int screenWidth, boolean hideTag, boolean isTimeVisible) {
        // A null item leaves every widget and field as it was.
        if (item != null) {
            this.mBid = item.bid;
            this.mAuthorid = item.authorid;
            if (this.mTitleTv != null) {
                if (!TextUtils.isEmpty(item.title)) {
                    this.mTitleTv.setText(item.title);
                    this.mTitleTv.setVisibility(View.VISIBLE);
                } else {
                    this.mTitleTv.setText("");
                    this.mTitleTv.setVisibility(View.GONE);
                }
                // Read state only picks the title colour, which is set even when the title is
                // hidden.
                if (item.hasReaded) {
                    this.mTitleTv.setTextColor(getResources().getColor(R.color.main_list_item_title_color_readed));
                } else {
                    this.mTitleTv.setTextColor(getResources().getColor(R.color.main_list_item_title_color_readno));
                }
            }
            // mTagName is the author's petname, or null when the item has no author or petname.
            if (!(item.author == null || TextUtils.isEmpty(item.author.getPetname()))) {
                this.mTagName = item.author.getPetname();
            } else {
                this.mTagName = null;
            }
            if (this.mTagTv != null) {
                // hideTag clears and hides the label, but mTagName above is still set, so
                // subclasses can read it afterwards.
                if (hideTag) {
                    this.mTagTv.setText("");
                    this.mTagTv.setVisibility(View.GONE);
                } else {
                    this.mTagTv.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(this.mTagName)) {
                        this.mTagTv.setText("");
                    } else {
                        this.mTagTv.setText(getTagString(getResources().getString(R.string.main_list_item_tag_txt), this.mTagName));
                    }
                }
            }
            if (this.mNameTv != null) {
                // The user's petname fills this field, not the author's; a missing user or petname
                // gives an empty string.
                String name = "";
                if (!(item.user == null || TextUtils.isEmpty(item.user.getPetname()))) {
                    name = item.user.getPetname();
                }
                int len = 0;
                if (!TextUtils.isEmpty(name)) {
                    len = name.length();
                }
                // screenWidth is in pixels. At 540 or less, Chinese names
                // over 3 characters and others over 6 are cut and get "...". For example,
                // "abcdefghij" becomes "abcdef...". A value of 0 or less cuts nothing.
                if (screenWidth > 0 && screenWidth <= 540) {
                    if (Utils.containChinese(name)) {
                        if (len > 3) {
                            name = name.substring(0, 3) + "...";
                        }
                    } else if (len > 6) {
                        name = name.substring(0, 6) + "...";
                    }
                } else if (screenWidth > 540 && screenWidth <= 720) {
                    if (Utils.containChinese(name)) {
                        if (len > 6) {
                            name = name.substring(0, 6) + "...";
                        }
                    } else if (len > 12) {
                        name = name.substring(0, 12) + "...";
                    }
                } else if (screenWidth > 720) {
                    if (Utils.containChinese(name)) {
                        if (len > 6) {
                            name = name.substring(0, 6) + "...";
                        }
                    } else if (len > 12) {
                        name = name.substring(0, 12) + "...";
                    }
                }
                this.mNameTv.setText(name);
            }
            if (this.mTimeTv != null) {
                if (isTimeVisible) {
                    // Date takes committime as milliseconds since the epoch.
                    this.mTimeTv.setText(CommonUI.getBlogTimeString(getContext(), new Date(item.committime)));
                    this.mTimeTv.setVisibility(View.VISIBLE);
                } else {
                    this.mTimeTv.setVisibility(View.GONE);
                }
            }
            if (this.mCommentCountTv != null) {
                this.mCommentCountTv.setText(String.valueOf(item.commentnum));
            }
            if (this.mShareCountTv != null) {
                this.mShareCountTv.setText(String.valueOf(item.sharenum));
            }
        }
    }

    /**
     * Builds txt, a space and petname, with the fixed text and its trailing space in the first
     * colour and the petname in the second. Example: txt "By" and petname "amy" give "By amy",
     * with span 0 over [0,3) and span 1 over [3,6). tagSpans must already exist, so at least one
     * view has to be constructed first.
     */
    public static CharSequence getTagString(String txt, String petname) {
        int[] SS = new int[2];
        int[] EE = new int[2];
        SpannableStringBuilder tagss = new SpannableStringBuilder(txt + " ");
        SS[0] = 0;
        EE[0] = tagss.length();
        SS[1] = tagss.length();
        tagss.append(petname);
        EE[1] = tagss.length();
        for (int i = 0; i < 2; i++) {
            // Inclusive at both ends, so text typed at either edge of a range
            // takes that range's colour.
            tagss.setSpan(tagSpans[i], SS[i], EE[i], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return tagss;
    }

    public void setOnBlogCategoryClickListener(OnBlogCategoryClickListener l) {
        this.mTagClickListener = l;
    }

    public void setOnBlogPhotoClickListener(OnBlogPhotoClickListener l) {
        this.mBlogPhotoClickListener = l;
    }
}
