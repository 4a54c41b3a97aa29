package com.obsalor.youqu.view;

import android.view.View;

/**
 * 点击收藏回调接口。
 */
public interface TitleBar$OnFavListener {
	/**
	 * Set through TitleBar.setOnFavListener; the bar holds at most one.
	 */
	public void onFav(View v);
}
