/*
 * Builds a two-page intro screen by adding two full-size, center-cropped images to a ScrollLayout
 * and showing the first page. GuidePageSelectedListener gets this activity and can reach the
 * indicator through accessIndicator. A tap on the last image goes to GuideEnterClickListener.
 */
package com.obsalor.youqu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.obsalor.youqu.view.Indicator;
import com.obsalor.youqu.view.ScrollLayout;

public class GuideActivity extends BaseActivity {

	private ScrollLayout scrollLayout;

	private Indicator indicator;

	public static Indicator accessIndicator(GuideActivity activity) {
		return activity.indicator;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide);

		scrollLayout = (ScrollLayout) findViewById(R.id.scroll_layout);
		indicator = (Indicator) findViewById(R.id.indicator);

		// One params object is shared by both addView calls.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.guide1);
		image.setScaleType(ScaleType.CENTER_CROP);
		scrollLayout.addView(image, params);

		image = new ImageView(this);
		image.setImageResource(R.drawable.guide2);
		image.setScaleType(ScaleType.CENTER_CROP);
		scrollLayout.addView(image, params);

		scrollLayout.setScrollable(true);
		scrollLayout.setToScreen(0);
		// This count is written as a literal, so it has to be changed by hand whenever a page is
		// added above.
		scrollLayout.setPageCount(2);

		indicator.setVisibility(View.VISIBLE);

		// the last guide page opens the app when tapped
		image.setOnClickListener(new GuideEnterClickListener(this));

		scrollLayout.setPageSelectListener(new GuidePageSelectedListener(this));

		int size = getResources().getDimensionPixelSize(R.dimen.indicator_size);
		// The indicator takes its page count from the layout's children rather than the literal,
		// and its dot size comes from a dimension resource.
		indicator.setPageCount(scrollLayout.getChildCount(), R.drawable.indicator_normal, R.drawable.indicator_focused, size);
	}
}
