package com.obsalor.youqu.view;

import android.view.View;

/**
 * 点击"下一个"回调接口。
 */
public interface TitleBar$OnNextListener {
	/**
	 * Set through TitleBar.setOnNextListener; the bar holds at most one.
	 */
	public void onNext(View v);
}
