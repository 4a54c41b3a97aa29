/*
 * Shows a three-tab title bar for the discovery screen and highlights one tab. setInfo writes up
 * to three titles, and selectTitle restyles the tabs so the chosen one gets white text and a
 * pressed background while the other two go back to the normal colour and background. Each tab has
 * its own click listener object built around this view.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsalor.youqu.DiscoveryActivity;
import com.obsalor.youqu.DiscoveryActivity.TitleItem;
import com.obsalor.youqu.R;

public class DiscoveryTitleItemView extends LinearLayout {
    private TextView title1Tv;
    private TextView title2Tv;
    private TextView title3Tv;
    /**
     * Public, so code outside this class can reach the registered listener when a tab is tapped.
     */
    public DiscoveryTitleItemView.OnTitleClickListener titleClickListener;

    public DiscoveryTitleItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_discovery_title_item, this, true);

        title1Tv = (TextView) view.findViewById(R.id.discovery_title_1_tv);
        title2Tv = (TextView) view.findViewById(R.id.discovery_title_2_tv);
        title3Tv = (TextView) view.findViewById(R.id.discovery_title_3_tv);

        title1Tv.setOnClickListener(new DiscoveryTitleFirstClickListener(this));
        title2Tv.setOnClickListener(new DiscoveryTitleSecondClickListener(this));
        title3Tv.setOnClickListener(new DiscoveryTitleThirdClickListener(this));
    }

    public void setOnTitleClickListener(DiscoveryTitleItemView.OnTitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public void setInfo(DiscoveryActivity.TitleItem item) {
        if (item == null || item.titles == null) {
            return;
        }

        String title;

        // Titles map to the three tabs by index; extra titles are ignored, and with fewer than
        // three titles the remaining tabs keep their earlier text.
        int size = item.titles.size();
        for (int i = 0; i < size; i++) {
            title = item.titles.get(i);
            if (i == 0) {
                title1Tv.setText(title);
            }
            else if (i == 1) {
                title2Tv.setText(title);
            }
            else if (i == 2) {
                title3Tv.setText(title);
            }
        }
    }

    /**
     * Static entry point that applies the highlight to the given view, which must not be null.
     */
    public static void selectTitle(DiscoveryTitleItemView view, int index) {
        view.updateTitleStyle(index);
    }

    /**
     * Each branch sets all three tabs, so changing the selection needs no reset step, and an index
     * outside 0 to 2 changes nothing. For example, index 1 gives the middle tab white text and the
     * pressed middle drawable, and gives the outer tabs their normal drawables.
     */
    private void updateTitleStyle(int index) {
        if (index == 0) {
            title1Tv.setTextColor(Color.WHITE);
            title1Tv.setBackgroundResource(R.drawable.channel_tab_left_press);
            title2Tv.setTextColor(this.getResources().getColor(R.color.button_text_color));
            title2Tv.setBackgroundResource(R.drawable.channel_tab_mid_normal);
            title3Tv.setTextColor(this.getResources().getColor(R.color.button_text_color));
            title3Tv.setBackgroundResource(R.drawable.channel_tab_right_normal);
        }
        else if (index == 1) {
            title1Tv.setTextColor(this.getResources().getColor(R.color.button_text_color));
            title1Tv.setBackgroundResource(R.drawable.channel_tab_left_normal);
            title2Tv.setTextColor(Color.WHITE);
            title2Tv.setBackgroundResource(R.drawable.channel_tab_mid_press);
            title3Tv.setTextColor(this.getResources().getColor(R.color.button_text_color));
            title3Tv.setBackgroundResource(R.drawable.channel_tab_right_normal);
        }
        else if (index == 2) {
            title1Tv.setTextColor(this.getResources().getColor(R.color.button_text_color));
            title1Tv.setBackgroundResource(R.drawable.channel_tab_left_normal);
            title2Tv.setTextColor(this.getResources().getColor(R.color.button_text_color));
            title2Tv.setBackgroundResource(R.drawable.channel_tab_mid_normal);
            title3Tv.setTextColor(Color.WHITE);
            title3Tv.setBackgroundResource(R.drawable.channel_tab_right_press);
        }
    }

    // 标题监听器
    public interface OnTitleClickListener {
        public void onTitleClick(int index);

    }
}
