package com.obsalor.youqu.view;

import android.view.View;

/**
 * 点击评论回调接口。
 */
public interface TitleBar$OnCommentListener {
	/**
	 * Set through TitleBar.setOnCommentListener; the bar holds at most one.
	 */
	public void onComment(View v);
}
