/*
 * Shows up to three tag labels from a list of TagDTO and reports taps on them by position. The
 * three text views are looked up once inflation finishes, and this view handles their clicks
 * itself. It turns the clicked view's id into an index from 0 to 2 for the registered
 * OnTagClickListener.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsalor.youqu.R;
import com.uq.app.category.api.TagDTO;

import java.util.List;

public class BlogTagView extends LinearLayout implements View.OnClickListener {

    private TextView firstTag, secondTag, thirdTag;
    private BlogTagView.OnTagClickListener tagClickListener;

    public void setOnTagClickListener(BlogTagView.OnTagClickListener clickListener) {
        this.tagClickListener = clickListener;
    }

    public BlogTagView(Context context) {
        super(context);
    }

    public BlogTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlogTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Any failure here, such as a missing child that makes setOnClickListener throw, is
        // swallowed and stops the remaining lookups, so the later tag fields stay null.
        try {
            firstTag = (TextView) findViewById(R.id.first_tag_tv);
            firstTag.setOnClickListener(this);

            secondTag = (TextView) findViewById(R.id.second_tag_tv);
            secondTag.setOnClickListener(this);

            thirdTag = (TextView) findViewById(R.id.third_tag_tv);
            thirdTag.setOnClickListener(this);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Slot i shows tags.get(i), so a null or blank entry leaves its slot unchanged instead of
     * moving later tags forward, and entries past the third are ignored. Slots are only ever made
     * visible here, never hidden.
     */
    public void setTags(List<TagDTO> tags) {
        if (null == tags) {
            return;
        }

        for (int i = 0; i < tags.size(); i++) {
            TagDTO tagDto = tags.get(i);
            if (tagDto == null || TextUtils.isEmpty(tagDto.getTagname())) {
                continue;
            }

            if (i == 0) {
                firstTag.setText(tagDto.getTagname());
                firstTag.setVisibility(View.VISIBLE);
            }
            else if (i == 1) {
                secondTag.setText(tagDto.getTagname());
                secondTag.setVisibility(View.VISIBLE);
            }
            else if (i == 2) {
                thirdTag.setText(tagDto.getTagname());
                thirdTag.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int index = -1;
        switch (v.getId()) {
            case R.id.first_tag_tv:
                index = 0;
                break;
            case R.id.second_tag_tv:
                index = 1;
                break;
            case R.id.third_tag_tv:
                index = 2;
                break;
        }

        // A click from any view other than the three tags keeps index -1, and when no listener is
        // set the click is dropped.
        if (index >= 0 && tagClickListener != null) {
            tagClickListener.onTagClick(index);
        }
    }

    // 标签点击监听器
    public interface OnTagClickListener {
        void onTagClick(int index);
    }
}
