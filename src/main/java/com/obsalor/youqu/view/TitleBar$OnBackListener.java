package com.obsalor.youqu.view;

import android.view.View;

/**
 * 点击返回回调接口。
 */
public interface TitleBar$OnBackListener {
	/**
	 * Set through TitleBar.setOnBackListener; the bar holds at most one.
	 */
	public void onBack(View v);
}
