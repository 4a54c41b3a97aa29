package com.obsalor.youqu.view;

import android.view.View;

/**
 * 点击头像回调接口。
 */
public interface TitleBar$OnHeadListener {
	/**
	 * Set through TitleBar.setOnHeadListener; the bar holds at most one.
	 */
	public void onHead(View v);
}
