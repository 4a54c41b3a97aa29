/*
 * Row view for the message list that inflates item_msg_list into itself and keeps the thumbnail,
 * time, content and name views. setInfo fills the text from a MsgListItem, and setThumb sets the
 * image separately, so the thumbnail can arrive after the text. Each setter writes a fallback
 * instead of skipping, so no earlier message's content stays visible.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.R;

import java.util.Date;

public class MsgListItemView extends LinearLayout {

    private ImageView thumbView;
    private TextView timeView;
    private TextView contentView;
    private TextView nameView;

    public MsgListItemView(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes the layout's views children of the row, so the lookups below
        // find them.
        View v = li.inflate(R.layout.item_msg_list, this, true);
        thumbView = (ImageView) v.findViewById(R.id.thumbnail);
        timeView = (TextView) v.findViewById(R.id.time);
        contentView = (TextView) v.findViewById(R.id.content);
        nameView = (TextView) v.findViewById(R.id.nick_name);
    }

    public void setInfo(MsgListItem data) {
        if (data != null) {
            if (data.userData != null && !TextUtils.isEmpty(data.userData.getPetname())) {
                nameView.setText(data.userData.getPetname());
            } else {
                // Writes empty text when there is no nickname, instead of keeping an earlier name.
                nameView.setText("");
            }

            // sendtime is read as epoch milliseconds.
            timeView.setText(CommonUI.getTimeSpan(getContext(), new Date(data.sendtime)));

            if (!TextUtils.isEmpty(data.content)) {
                contentView.setText(data.content);
            } else {
                contentView.setText("");
            }
        }
    }

    public void setThumb(Bitmap thumb) {
        if (thumb != null) {
            thumbView.setImageBitmap(thumb);
        } else {
            // A null bitmap shows the default placeholder in place of any earlier image.
            thumbView.setImageResource(R.drawable.default_thumb);
        }
    }
}
