package com.obsalor.youqu.view;

import android.view.View;

/**
 * 点击标题回调接口。
 */
public interface TitleBar$OnClickTitleListener {
	/**
	 * Set through TitleBar.setOnClickTitleListener; the bar holds at most one.
	 */
	public void onClickTitle(View v);
}
